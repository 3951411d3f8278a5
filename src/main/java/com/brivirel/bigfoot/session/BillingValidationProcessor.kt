/*
 * Turns a billing validation result into session state. The user's payment account params become
 * the payment_account property. The main subscription is reduced to a renew flag and a status
 * string. That pair is serialized with rawData and written both as the subscription property and
 * as the subscription context. Without a main subscription, renew is off and status is free.
 * Events that are not a BillingValidationEvent are ignored.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionStorage
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BillingValidationEvent
import com.brivirel.bigfoot.model.events.validation.Validation
import com.brivirel.bigfoot.util.putSafe
import com.brivirel.bigfoot.util.raw
import com.brivirel.bigfoot.util.rawData
import org.json.JSONException

internal class BillingValidationProcessor(private val sessionStorage: SessionStorage) :
    SideEffectProcessor {

    companion object {
        private const val KEY_PAYMENT_ACCOUNT = "payment_account"
        private const val KEY_SUBSCRIPTION = "subscription"
        private const val KEY_STATUS = "status"
        private const val KEY_RENEW = "renew"

        private const val KEY_STATUS_TRIAL = "trial"
        private const val KEY_STATUS_PAID = "paid"
        private const val KEY_STATUS_FREE = "free"
        private const val KEY_STATUS_CANCELED_TRIAL = "canceled_trial"
        private const val KEY_STATUS_CANCELED_PAID = "canceled_paid"

        private const val KEY_RENEW_ON = "on"
        private const val KEY_RENEW_OFF = "off"
    }

    @Throws(JSONException::class)
    override fun process(event: BigFootEvent) {
        if (event is BillingValidationEvent) {
            sessionStorage.setProperty(
                mutableMapOf<String, String>().apply {
                    // This write happens before the subscription checks and does not depend on
                    // them. The value is null whenever params() returns null, and putSafe receives
                    // it as it is.
                    putSafe(KEY_PAYMENT_ACCOUNT, event.user.params()?.raw())
                }
            )

            val mainSubscription: Validation.Subscription? = event.validation.mainSubscription

            val params = mainSubscription?.let {
                mutableMapOf(
                    KEY_RENEW to if (it.status === Validation.SubscriptionStatus.CANCELLED) {
                        KEY_RENEW_OFF
                    } else {
                        KEY_RENEW_ON
                    },
                    KEY_STATUS to getSubStatus(it)
                )
            } ?: mutableMapOf(KEY_RENEW to KEY_RENEW_OFF, KEY_STATUS to KEY_STATUS_FREE)

            sessionStorage.setProperty(
                mutableMapOf<String, String>(
                    KEY_SUBSCRIPTION to params.rawData()
                )
            )

            // The same serialized map is written again to context, so the subscription appears in
            // both stores.
            sessionStorage.setContext(
                mutableMapOf(
                    KEY_SUBSCRIPTION to params.rawData()
                )
            )
        }
    }

    /**
     * A subscription counts as inactive only when isActive is false and the validation status is
     * not CANNOT_VERIFY, so an unverifiable subscription keeps a trial or paid status. For
     * example, inactive with CANNOT_VERIFY and isTrial true gives trial, while inactive, verified
     * and with isTrial false gives canceled_paid.
     */
    private fun getSubStatus(mainSubscription: Validation.Subscription) =
        if (!mainSubscription.isActive && mainSubscription.validationStatus !== Validation.Status.CANNOT_VERIFY) {
            getInactiveSubStatus(mainSubscription)
        } else {
            getActiveSubStatus(mainSubscription)
        }

    private fun getActiveSubStatus(it: Validation.Subscription) =
        if (it.isTrial == true) {
            KEY_STATUS_TRIAL
        } else {
            KEY_STATUS_PAID
        }

    private fun getInactiveSubStatus(it: Validation.Subscription) =
        if (it.isTrial == true) {
            KEY_STATUS_CANCELED_TRIAL
        } else {
            KEY_STATUS_CANCELED_PAID
        }

}
