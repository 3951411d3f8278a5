/*
 * Callbacks through which an interstitial request reports load, failure, display, dismissal and
 * clicks.
 */
package com.brivirel.android.interstitial

interface InterstitialListener {

    fun onInterstitialLoaded()

    fun onInterstitialFailed(error: Throwable)

    fun onInterstitialShown()

    fun onInterstitialDismissed()

    fun onInterstitialClicked()
}
