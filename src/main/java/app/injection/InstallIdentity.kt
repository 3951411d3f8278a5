/*
 * Supplies app and install identifiers to the rest of the app: package, version and user-agent
 * data read from the package info, a locally generated install ID, a backend-issued install ID,
 * and advertising and attribution IDs. The two install IDs are kept in two different private
 * SharedPreferences files. Creating an instance starts a background fetch of the advertising info,
 * which fetchAdvertisingInfo later overwrites with a fresh result. fetchInstallId reuses a stored
 * backend ID and calls the registration API only when none is stored.
 */
package app.injection

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import app.dispatch.AppIdentifiers
import app.dispatch.DeviceInfo
import app.dispatch.AppType
import app.dispatch.StoreChannel
import app.dispatch.TaskLauncher
import app.injection.InstallIdentity.BackendPreferences.BackendPrefKey.BACKEND_INSTALL_IDENTIFIER
import app.injection.InstallIdentity.LocalPreferences.LocalPrefKey.LOCAL_INSTALL_IDENTIFIER
import logging.Logger
import app.ui.LocaleProvider
import app.util3.getPackageInfo2
import com.adjust.sdk.Adjust
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.cynolor.subscriptionkit.user.api.AccountSetupApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.UUID

internal class InstallIdentity(
    private val config: StoreChannel?,
    private val context: Context,
    private val localeUtil: LocaleProvider,
    private val accountSetupApi: AccountSetupApi,
    coroutineExecutor: TaskLauncher,
) : AppIdentifiers {

    /**
     * Declared above the init block so its null initializer has already run before the launched
     * fetch can assign to it.
     */
    private var advertisingInfo: AdvertisingIdClient.Info? = null

    private val localPrefs = LocalPreferences(context)
    private val backendPrefs = BackendPreferences(context)

    // Fetches the advertising info in the background as soon as the instance is created.
    init {
        coroutineExecutor.launch {
            try {
                advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            } catch (e: IOException) {
                Logger.e(e, "Error getting advertising id: Unrecoverable error connecting to Google Play services.")
            } catch (e: GooglePlayServicesRepairableException) {
                Logger.e(e, "Error getting advertising id: Encountered a recoverable error connecting to Google Play services.")
            } catch (e: GooglePlayServicesNotAvailableException) {
                Logger.e(e, "Error getting advertising id: Google Play services is not available entirely.")
            }
        }
    }

    private val installType = AppType.TYPERIGHT
    override val packageName: String = context.packageName
    private val appPackageName: String = context.packageName

    /**
     * A missing versionName makes !! throw, and the catch turns that into the fixed fallback
     * string.
     */
    override val appVersion: String = try {
        context.getPackageInfo2().versionName!!
    } catch (e: Exception) { "2.3.2" }

    override val versionCode: Int = try {
        val packageInfo = context.getPackageInfo2()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // toInt keeps only the low 32 bits of the long code, which hold the plain versionCode
            // value.
            packageInfo.longVersionCode.toInt()
        }
        else { @Suppress("DEPRECATION") packageInfo.versionCode }
    } catch (e: Exception) { 89 }

    /**
     * Rebuilt on every read; for example versionName 1.0, code 5, Android 14 and SDK 34 give
     * "<package> 1.0 rv:5 (<device>; Android 14 API 34; <locale>)".
     */
    override val userAgent: String
        get(){
            val systemVersion = "Android ${Build.VERSION.RELEASE} API ${Build.VERSION.SDK_INT}"
            val locale = localeUtil.getLocale()
            return "$packageName $appVersion rv:${versionCode} (${DeviceInfo().description}; $systemVersion; $locale)"
        }

    override val localInstallId: String by lazy { loadOrCreateLocalInstallId() }
    
    private val advertisingId : String? by lazy { advertisingInfo?.id }

    override val installToken: String = "INSTALL_TOKEN_PLACEHOLDER"

    override suspend fun fetchInstallId(): String {
        // A stored ID short-circuits the network call; if registration throws, the exception
        // propagates and nothing is stored.
        val storedId = getBackendInstallId()
        val id = storedId ?: accountSetupApi.registerInstallation(
                AccountSetupApi.RegisterApiBody(installToken),
                userAgent
            ).installationId

        // Writes even when the ID came from storage, rewriting the same value.
        storeBackendInstallId(id)

        return id
    }

    override val adjustId: String?
        get() = Adjust.getAdid()

    override suspend fun fetchAdvertisingId(): String?  {
        return fetchAdvertisingInfo()?.id
    }

    override fun getBackendInstallId() = backendPrefs.preferences.getString(BACKEND_INSTALL_IDENTIFIER.key, null)

    override fun storeBackendInstallId(identifier: String?) {
        // Putting a null string into SharedPreferences removes the key, so passing null clears the
        // stored ID.
        backendPrefs.preferences.edit().putString(BACKEND_INSTALL_IDENTIFIER.key, identifier).apply()
    }

    override fun getConfig(): StoreChannel? {
        return config
    }

    /**
     * Fetches fresh on the IO dispatcher on every call; any failure is logged and stores null,
     * replacing a previously cached value.
     */
    private suspend fun fetchAdvertisingInfo(): AdvertisingIdClient.Info? {
        advertisingInfo = withContext(Dispatchers.IO) {
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(context)
            } catch (e: Exception) {
                Logger.d(e)
                null
            }
        }
        return advertisingInfo
    }

    class BackendPreferences(context: Context) {

        val preferences: SharedPreferences = context.getSharedPreferences("app_id_preferences", Context.MODE_PRIVATE)

        enum class BackendPrefKey(val key: String) {
            BACKEND_INSTALL_IDENTIFIER("backend_install_identifier")
        }
    }

    class LocalPreferences(context: Context) {

        val preferences: SharedPreferences = context.getSharedPreferences("grammatica_preferences", Context.MODE_PRIVATE)

        enum class LocalPrefKey(val key: String) {
            LOCAL_INSTALL_IDENTIFIER("settings_unique_identifier")
        }
    }

    private fun loadOrCreateLocalInstallId(): String {
        var installId = localPrefs.preferences.getString(LOCAL_INSTALL_IDENTIFIER.key, null)
        // An empty stored value is treated like a missing one and replaced with a new random UUID;
        // apply writes asynchronously, and the lazy delegate ensures this runs at most once per
        // instance.
        if (installId.isNullOrEmpty()) {
            installId = UUID.randomUUID().toString()
            localPrefs.preferences.edit().putString(LOCAL_INSTALL_IDENTIFIER.key, installId).apply()
        }
        return installId
    }
}
