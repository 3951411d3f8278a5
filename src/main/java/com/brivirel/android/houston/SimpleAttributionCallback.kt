package com.brivirel.android.houston

/**
 * Callback with simplified attribution data
 * */
interface SimpleAttributionCallback {

    /**
     * Receives attribution data
     * [attribution] Attribution data
     * */
    fun onAttributionReady(attribution: SimpleAttribution)

    /**
     * Receives partial attribution updates
     * [attribution] Partial attribution data
     * */
    fun onReattributionReady(attribution: SimpleAttribution)
}
