/*
 * App-side billing type with the same shape as ServerBillingType: shared Google and Huawei
 * objects, and a Web case carrying any other provider name.
 */
package com.brivirel.android.verification.data

/**
 * Billing type of a verified purchase, as handed to the app.
 */
sealed class VerificationBillingType(val name: String) {
    object Google : VerificationBillingType(GOOGLE_BILLING_TYPE)
    object Huawei : VerificationBillingType(HUAWEI_BILLING_TYPE)
    class Web(name: String) : VerificationBillingType(name)

    companion object {
        const val GOOGLE_BILLING_TYPE = "google"
        const val HUAWEI_BILLING_TYPE = "huawei"
    }
}
