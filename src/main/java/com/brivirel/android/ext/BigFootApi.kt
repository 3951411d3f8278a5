/*
 * Hook taking an ldTrackId plus a source label, such as on_start.
 */
package com.brivirel.android.ext

interface BigFootApi {

    fun setLdTrackId(ldTrackId: String, source: String)
}
