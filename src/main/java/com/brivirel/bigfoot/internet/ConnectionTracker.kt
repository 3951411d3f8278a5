/*
 * Watches network connectivity and logs an internet-connection event to BigFoot each time the
 * stored connected state flips. start() registers the callback through requestNetwork for Wi-Fi or
 * cellular networks with internet capability, and stop() unregisters that same callback, so stop()
 * must follow start(). The last known state lives in Prefs rather than memory, so it survives
 * process restarts. isNetworkAvailable() is a separate one-off check of the active network.
 */
package com.brivirel.bigfoot.internet

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.brivirel.android.AppContext
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.InternetConnectionEvent
import com.brivirel.bigfoot.model.events.InternetState
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.util.Prefs

internal object ConnectionTracker {

    private val prefs: Prefs by lazy { Prefs("internet_connection_storage") }

    /**
     * Persisted flag that the callbacks compare against, so repeated onAvailable or onLost calls
     * log only one event per transition.
     */
    private var currentState
        get() = prefs.getBoolean("internet_connection_state")
        set(newValue) {
            prefs.setBoolean("internet_connection_state", newValue)
        }

    private val connectivityManager: ConnectivityManager by lazy {
        AppContext.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private val networkRequest: NetworkRequest by lazy {
        NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
    }

    /**
     * Looks only at the active network, so an active network whose transports are neither cellular
     * nor Wi-Fi (for example ethernet) gives false.
     */
    fun isNetworkAvailable(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            else -> false
        }
    }

    fun start() {
        connectivityManager.requestNetwork(networkRequest, networkCallback)
    }

    fun stop() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        // The event is logged before the flag is set, so if logEvent throws, the flag keeps its
        // old value and the next callback retries.
        override fun onAvailable(network: Network) {
            if (currentState) return
            BigFoot.logEvent(InternetConnectionEvent(InternetState.Appeared()).withSource("com.brivirel.bigfoot:2.58.2"))
            currentState = true
        }

        override fun onLost(network: Network) {
            if (!currentState) return
            BigFoot.logEvent(InternetConnectionEvent(InternetState.Disappeared()).withSource("com.brivirel.bigfoot:2.58.2"))
            currentState = false
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        }
    }
}
