package com.brivirel.android.transaction.manager.model.data

/**
 * Billing type of a purchase.
 */
sealed class BillingType(val name: String) {
    /** Type for Google Play Billing purchases. */
    object Google : BillingType(GOOGLE_BILLING_TYPE)
    /** Type for Huawei billing purchases. */
    object Huawei : BillingType(HUAWEI_BILLING_TYPE)
    /**
     * Type for Web purchases.
     *
     * @param type type of a billing provider
     */
    class Web(type: String) : BillingType(type)

    /**
     * Only Google and Huawei have fixed names. Web is a plain class, so compare Web types by name.
     */
    companion object {
        const val GOOGLE_BILLING_TYPE = "google"
        const val HUAWEI_BILLING_TYPE = "huawei"
    }
}
