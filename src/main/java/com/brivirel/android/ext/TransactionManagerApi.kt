/*
 * Hook receiving the ldTrackId once DefaultInitFlow gets an attribution.
 */
package com.brivirel.android.ext

interface TransactionManagerApi {

    fun setLdTrackId(ldTrackId: String)
}
