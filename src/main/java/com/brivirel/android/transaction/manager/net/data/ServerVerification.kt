/*
 * Common shape of the subscription and in-app entries in the server's answer, so callers can
 * handle both lists alike; purposes and data may be absent.
 */
package com.brivirel.android.transaction.manager.net.data

/**
 * One purchase in the server's answer: a subscription or an in-app purchase. [remove] asks the
 * client to drop a purchase the store no longer holds.
 */
interface ServerVerification {
    val productId: String
    val token: String
    val validationStatus: ServerValidationStatus
    val billingType: ServerBillingType
    val purposes: List<ServerInAppPurpose>?
    val paymentProcessor: String
    val remove: Boolean
    val data: ServerVerificationData?
}
