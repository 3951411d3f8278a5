/*
 * Works out a country ISO code for the device by trying three sources in order: the mobile
 * network's country, then the SIM's country, then the app's current locale. Each source is read in
 * its own helper, which catches and logs any exception and returns null so that the next source is
 * tried.
 */
package com.brivirel.device.info.location

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.brivirel.android.AppContext
import timber.log.Timber

class LocalCountryCodeProvider {

    private fun detectLocaleCountry(): String? {
        return try {
            // API 24 added a locale list, so the first entry stands in for the single locale used
            // on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                AppContext.app.resources.configuration.locales[0].country
            } else {
                AppContext.app.resources.configuration.locale.country
            }
        } catch (t: Exception) {
            Timber.e(t, "Unable to get locale country")
            null
        }
    }

    private fun detectNetworkCountry(telephonyManager: TelephonyManager): String? {
        return try {
            telephonyManager.networkCountryIso
        } catch (t: Exception) {
            Timber.e(t, "Unable to get network country")
            null
        }
    }

    private fun detectSIMCountry(telephonyManager: TelephonyManager): String? {
        return try {
            telephonyManager.simCountryIso
        } catch (t: Exception) {
            Timber.e(t, "Unable to get sim country")
            null
        }
    }

    /**
     * Provides country iso code.
     *
     * Taken from the network, then the SIM, then the locale; empty if none is known.
     */
    fun provide(): String {
        val tm = AppContext.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        detectNetworkCountry(tm)?.run {
            // An empty value counts as unknown, so with network "" and SIM "de" the result is
            // "de".
            takeIf { it.isNotEmpty() }?.let { return it }
        }

        detectSIMCountry(tm)?.run {
            takeIf { it.isNotEmpty() }?.let { return it }
        }

        // The locale value is returned even when empty, which gives the same "" as the final
        // fallback.
        detectLocaleCountry()?.let { return it }

        return ""
    }

}
