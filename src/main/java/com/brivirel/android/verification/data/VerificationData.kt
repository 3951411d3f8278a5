/*
 * Buy time and order id shared by the purchase data of every verification.
 */
package com.brivirel.android.verification.data

/**
 * Purchase data that the server returns with a verification.
 */
interface VerificationData {
    val buyTime: Long
    val orderId: String
}
