/*
 * Sealed set of billing kinds: two fixed singletons with constant names, plus Web instances that
 * carry any type string the caller supplies.
 */
package com.brivirel.android.billing.abstraction.data

sealed class BillingType private constructor(val name: String) {

  object Google : BillingType(GOOGLE_BILLING_TYPE)

  object Huawei : BillingType(HUAWEI_BILLING_TYPE)

  class Web(type: String) : BillingType(type)

  companion object {

    const val GOOGLE_BILLING_TYPE = "google"
    const val HUAWEI_BILLING_TYPE = "huawei"

  }

}
