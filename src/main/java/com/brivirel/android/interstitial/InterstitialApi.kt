/*
 * Requests interstitials, fresh or cached, for a placement map and reports to a listener.
 */
package com.brivirel.android.interstitial

interface InterstitialApi {

    fun loadAndShow(placements: Map<String, String>, listener: InterstitialListener)

    fun showCached(placements: Map<String, String>, listener: InterstitialListener)
}
