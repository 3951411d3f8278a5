package com.brivirel.device.info.location

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.brivirel.android.AppContext
import com.brivirel.android.network.BrivirelHeaderInterceptor
import com.brivirel.android.network.OkHttpUtil
import com.brivirel.device.info.ConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Provides region from the backend.
 * Using provide() to get region from local storage
 * or update() to load new value from the network asynchronously
 */
class RegionProvider : CoroutineScope {

    /**
     * Local storage
     */
    private val storage = AppContext.app.regionStore

    /**
     * Network client data
     */
    private val okHttpClient: OkHttpClient by lazy {
        provideOkHttpClient {
            addInterceptors(
                provideLoggingInterceptor(),
                BrivirelHeaderInterceptor(AppContext.app)
            )
            connectionSpecs(OkHttpUtil.addSupportForNewPlatformsHosting())
            connectTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS)
            readTimeout(TIMEOUT_READ, TimeUnit.MILLISECONDS)
        }
    }
    /**
     * Created lazily, so the client and service are built only on the first update(); provide()
     * and observe() never touch the network.
     */
    private val remote by lazy {
        provideRetrofit(regionUrl, provideGson(), okHttpClient)
            .create(RegionRemoteService::class.java)
    }

    private val regionPreferenceKey = stringPreferencesKey(REGION_KEY)

    /**
     * This is recomputed on every access rather than stored once.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    /**
     * Observe the current region value
     * @return the stored region or null
     */
    fun observe(): Flow<String?> {
        // Emits on every change to this store, so the same region may be emitted more than once.
        return storage.data.map { it[regionPreferenceKey] }
    }

    /**
     * Get the current region value
     * @return the stored region or null
     */
    suspend fun provide(): String? {
        // Suspends until the store delivers its first snapshot; null when no region was ever
        // saved.
        return storage.data.map { it[regionPreferenceKey] }.first()
    }

    /**
     * Starts new task in this scope to load region from the network.
     * If value is available - sets it to the local storage
     */
    fun update() {
        // Each call starts its own coroutine, so concurrent calls each write, and the last to
        // finish wins.
        launch {
            try {
                // Without a connection no request is made and the stored region stays unchanged.
                if (!ConnectionManager.isNetworkAvailable()) {
                    Timber.w("No network connection - unable to load region")
                    return@launch
                }
                val response = remote.provide()
                // This is reached only after a successful response; any exception is logged below,
                // keeping the previous value.
                storage.edit { settings ->
                    settings[regionPreferenceKey] = response.region
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to load region")
            }
        }
    }

    companion object {
        private const val REGION_URL = "https://region.service.example/"

        /**
         * Base URL of the region service. The app may point it at another host before the first
         * update().
         */
        @JvmStatic
        var regionUrl: String = REGION_URL
        private const val REGION_KEY = "region"
        /**
         * Both timeouts are passed as milliseconds: 10000 is 10 s and 11000 is 11 s.
         */
        private const val TIMEOUT_CONNECTION = 10000L
        private const val TIMEOUT_READ = 11000L
    }

}
