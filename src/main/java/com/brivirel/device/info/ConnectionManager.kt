/*
 * Reports whether the device currently has a network link of a known kind, using the system
 * ConnectivityManager fetched lazily from the application context on first use.
 */
package com.brivirel.device.info

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.brivirel.android.AppContext

object ConnectionManager {

    private val connectivityManager: ConnectivityManager by lazy {
        AppContext.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Returns true when the active network has Wi-Fi, cellular or Ethernet transport.
     */
    fun isNetworkAvailable(): Boolean {
        // No active network, or no capabilities for it, means false. This checks transport only,
        // not whether the internet is reachable.
        val network: Network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities: NetworkCapabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return false

        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }
}
