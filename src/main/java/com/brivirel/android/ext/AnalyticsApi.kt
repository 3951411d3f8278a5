/*
 * Hook taking a nullable ldTrackId; DefaultInitFlow passes null without A/B mode.
 */
package com.brivirel.android.ext

interface AnalyticsApi {

    fun setLdTrackId(ldTrackId: String?)
}
