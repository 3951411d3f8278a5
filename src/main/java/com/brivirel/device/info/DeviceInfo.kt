package com.brivirel.device.info

import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import com.brivirel.android.AppContext
import com.brivirel.android.billing.abstraction.init.ads.AdvertisingClient
import com.brivirel.android.billing.abstraction.init.ads.AdvertisingClientSearcher
import timber.log.Timber

object DeviceInfo {

    private val context = AppContext.app
    private var advertisingClient: AdvertisingClient? = null
    /**
     * Read once on first use and reused after that.
     */
    private val configuration: Configuration by lazy { context.resources.configuration }

    private const val DEVICE_TYPE_PHONE = "phone"
    private const val DEVICE_TYPE_TABLET = "tablet"

    /**
     * Provides the advertising client from the searcher once and keeps it as a cache.
     *
     * Any [Throwable] thrown by [AdvertisingClientSearcher] leaves the client null.
     */
    private fun provideAdvertisingClient(): AdvertisingClient? {
        // A null result is not cached, so each call searches again until a search succeeds.
        if (advertisingClient == null) {
            advertisingClient = runCatching { AdvertisingClientSearcher().search() }.getOrNull()
        }
        return advertisingClient
    }

    /**
     * Returns hardware device name
     */
    fun getDeviceName(): String = Build.MODEL

    /**
     * Returns hardware manufacturer name
     */
    fun getDeviceManufacturer(): String = Build.MANUFACTURER

    /**
     * Returns true if user is not using ad tracking
     * otherwise returns false
     */
    val isLimitAdTrackingEnabled: Boolean
        get() {
            return try {
                // Gives false both when no client is found and on error, so false does not prove
                // tracking is allowed.
                provideAdvertisingClient()?.isLimitAdTrackingEnabled(context) ?: false
            } catch (e: Exception) {
                Timber.e("Error occurred during idfa status fetching", e)
                false
            }
        }

    /**
     * Returns the advertising id provided by the advertising client, or null.
     */
    fun getIdfa(): String? {
        return try {
            provideAdvertisingClient()?.getId(context)
        } catch (e: Exception) {
            Timber.e("Error occurred during idfa fetching", e)
            null
        }
    }

    /**
     * Returns unique id of application instance, see [MosaicIdProvider].
     */
    val idfv: String
        get() = MosaicIdProvider.provide()

    /**
     * Returns [Settings.Secure.ANDROID_ID] or null if it can't be read.
     */
    val androidId: String?
        get() {
            return try {
                Settings.Secure.getString(
                    AppContext.app.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            } catch (e: Exception) {
                null
            }
        }

    @Suppress("DEPRECATION")
    val cpuType: String?
        get() {
            // SUPPORTED_ABIS is ordered by preference, so index 0 is the primary ABI, e.g.
            // arm64-v8a. The deprecated CPU_ABI covers a missing or empty array.
            val abis: Array<String>? = Build.SUPPORTED_ABIS
            return if (abis != null && abis.isNotEmpty()) {
                abis[0]
            } else {
                Build.CPU_ABI
            }
        }

    val hardwareName: String
        get() = Build.DISPLAY

    /**
     * Returns the package name of the component that initiated installation of this app.
     */
    val installer: String?
        get() = runCatching {
            // getInstallSourceInfo exists from API 30. runCatching turns a failed lookup into
            // null, and installingPackageName may itself be null.
            if (Build.VERSION.SDK_INT >= 30) {
                context.packageManager.getInstallSourceInfo(context.packageName)
                    .installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(context.packageName)
            }
        }.getOrNull()

    /**
     * Return device type based on [Configuration.screenLayout] or null.
     */
    fun getDeviceType(): String? {
        // Only the size bits of screenLayout are compared. SCREENLAYOUT_SIZE_UNDEFINED, or any
        // other value, gives null.
        return when (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            Configuration.SCREENLAYOUT_SIZE_SMALL -> DEVICE_TYPE_PHONE
            Configuration.SCREENLAYOUT_SIZE_NORMAL -> DEVICE_TYPE_PHONE
            Configuration.SCREENLAYOUT_SIZE_LARGE -> DEVICE_TYPE_TABLET
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> DEVICE_TYPE_TABLET
            else -> null
        }
    }
}
