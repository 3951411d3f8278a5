/*
 * Turns a billing validation result and its user into a billing event named "validation_" followed
 * by the lower-cased status. The status, the subscriptions and the in-app purchases are stored as
 * string fields. For each list, every item's params are turned into text and the resulting list is
 * passed through rawData. The user's params are stored as the payment account.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.events.validation.Validation
import com.brivirel.bigfoot.util.lowerCased
import com.brivirel.bigfoot.util.raw
import com.brivirel.bigfoot.util.rawData

class BillingValidationEvent(
    val validation: Validation,
    val user: BigFootBillingUser
) : BigFootEvent(KEY_VALIDATION_PREFIX + validation.status.lowerCased()) {

  override val type = BigFootEventType.BILLING

  init {
    putNullableString("status", validation.status.lowerCased())
    putNullableString(
        KEY_SUBSCRIPTIONS,
        validation.subscriptions.map { it.params().toString() }.rawData()
    )
    putNullableString(KEY_PURCHASES, validation.inapps.map { it.params().toString() }.rawData())
    // user.params() may be null; the safe call then passes null straight to putNullableString
    // instead of calling raw().
    putNullableString(KEY_PAYMENT_ACCOUNT, user.params()?.raw())
  }

  companion object {
    const val KEY_VALIDATION_PREFIX = "validation_"
    const val KEY_SUBSCRIPTIONS = "subscriptions"
    const val KEY_PURCHASES = "purchases"
    const val KEY_PAYMENT_ACCOUNT = "payment_account"
  }
}
