/*
 * Gathers locale, time zone, country, carrier and region for the current user. Most values are
 * read fresh from the configuration, the default time zone or the telephony service. Country and
 * region come from lazily created providers. init() subscribes to session-tracker events so that
 * region updates can be triggered, and observeRegion exposes the provider's stream.
 */
package com.brivirel.device.info

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.telephony.TelephonyManager
import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.device.info.location.LocalCountryCodeProvider
import com.brivirel.device.info.location.RegionProvider
import java.util.Locale
import java.util.TimeZone

object UserInfo {
    private val context = AppContext.app

    private val configuration: Configuration by lazy { context.resources.configuration }

    private val countryProvider by lazy { LocalCountryCodeProvider() }

    private val regionProvider by lazy { RegionProvider() }

    suspend fun getRegion(): String? {
        return regionProvider.provide()
    }

    val language: String?
        get() = locale?.language

    val country: String?
        get() = countryProvider.provide()

    val localeCountry: String?
        get() = locale?.country

    val timezone: String
        get() = TimeZone.getDefault().getDisplayName(Locale.US)

    val timezoneId: String
        get() = TimeZone.getDefault().id

    /**
     * On API 24+ this takes the first entry of the preferred locale list. Below 24, or when that
     * list is empty, it falls back to the deprecated single locale.
     */
    @Suppress("DEPRECATION")
    val locale: Locale?
        get() {
            var locale: Locale? = null

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = configuration.locales.let {
                    if (it.size() > 0) it.get(0) else null
                }
            }

            return locale ?: configuration.locale
        }

    /**
     * The telephony service is looked up on each read. The name is that of the registered network
     * operator.
     */
    val carrierName: String?
        get() {
            val tm: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return tm.networkOperatorName
        }

    val carrierIso: String?
        get() {
            val tm: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return tm.networkCountryIso
        }

    /**
     * Each call adds a new subscription, so calling this more than once would update the region
     * several times per event. Null emissions are skipped.
     */
    fun init() {
        // the region is refreshed on session tracker event 101
        SessionTracker.getInstance().asObservable()
            .doOnNext { session -> if (session != null && session == 101) updateRegion() }
            .subscribe()
    }

    fun observeRegion() = regionProvider.observe()

    fun updateRegion() {
        regionProvider.update()
    }
}
