/*
 * Publishes whether the device has a network connection as a Boolean LiveData. The constructor
 * sets a starting value from the active network. On API 29 and above it checks for cellular, Wi-Fi
 * or Ethernet transport; below that it uses the legacy connected flag. While the LiveData is
 * observed, one shared callback posts true on onAvailable and false on onLost. That callback is
 * registered in onActive and removed in onInactive.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData
import logging.Logger

class ConnectivityLiveData(private val context: Context) : LiveData<Boolean>() {

  private var connectivityManager: ConnectivityManager? = null

  init {
    connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    if (29 <= Build.VERSION.SDK_INT) {
      // A null manager or no active network leaves capabilities null. Each comparison with true is
      // then false, so the value becomes false.
      val capabilities = connectivityManager?.getNetworkCapabilities(connectivityManager?.activeNetwork)
      value =
              capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
              || capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
              || capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
    }
    else {
      value = connectivityManager?.activeNetworkInfo?.isConnected == true
    }
  }

  private val networkCallback = object : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
      setConnected(true)
    }

    override fun onLost(network: Network) {
      setConnected(false)
    }
  }

  // Network callbacks arrive off the main thread
  private fun setConnected(connected: Boolean) {
    postValue(connected)
  }

  override fun onActive() {
    super.onActive()
    // Removing any earlier registration first keeps the same callback from being registered twice.
    // The catch covers the case where nothing was registered.
    unregisterCallback()
    if (24 <= Build.VERSION.SDK_INT) {
      connectivityManager?.registerDefaultNetworkCallback(networkCallback)
    }
    else {
      // Below API 24, the callback watches any network with internet capability instead of only
      // the default network.
      registerNetworkRequest()
    }
  }

  override fun onInactive() {
    super.onInactive()
    connectivityManager?.unregisterNetworkCallback(networkCallback)
  }

  private fun registerNetworkRequest() {
    val builder = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    connectivityManager?.registerNetworkCallback(builder.build(), networkCallback)
  }

  private fun unregisterCallback() {
    try {
      connectivityManager?.unregisterNetworkCallback(networkCallback)
    }
    catch (error: IllegalArgumentException) {
      Logger.error(error, "no callbacks registered")
    }
  }

}
