/*
 * Fields shared by subscription and in-app purchase data in the server's answer.
 */
package com.brivirel.android.transaction.manager.net.data

/**
 * Purchase data in the server's answer; [active] tells whether the purchase is in force.
 */
interface ServerVerificationData {
    val buyTime: Long
    val orderId: String
    val active: Boolean
}
