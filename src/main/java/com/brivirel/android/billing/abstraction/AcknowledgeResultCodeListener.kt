/*
 * Because it is a fun interface, a Kotlin lambda can implement it.
 */
package com.brivirel.android.billing.abstraction

/**
 * Receives the store's response code of an acknowledge request.
 */
fun interface AcknowledgeResultCodeListener {

    fun onAcknowledgeResultCode(responseCode: Int)
}
