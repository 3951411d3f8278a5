/*
 * Common view of subscription and in-app verifications; unlike the server form, purposes is never
 * null, and isActive sits on the verification itself.
 */
package com.brivirel.android.verification.data

/**
 * A verified purchase: a subscription ([SubscriptionVerification]) or an in-app purchase
 * ([InAppVerification]).
 */
interface Verification {
    val productId: String
    val validationStatus: Status
    val isActive: Boolean
    val billingType: VerificationBillingType
    val purposes: List<VerificationInAppPurpose>
    val paymentProcessor: String
    val data: VerificationData?
    val product: ProductDetails?
}
