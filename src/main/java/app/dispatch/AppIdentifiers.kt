/*
 * Describes the identifiers the app presents to its backends. Some are read directly as
 * properties; the backend installation id and the advertising id are fetched through suspend
 * calls.
 */
package app.dispatch

/**
 * The app's identity towards its backends: package and version, the user agent, the local and
 * backend installation ids, and the advertising and Adjust ids. Implemented by
 * app.injection.InstallIdentity.
 */
interface AppIdentifiers {
    val packageName: String
    val appVersion: String
    /**
     * The numeric build version, beside the appVersion string.
     */
    val versionCode: Int

    /** Sent as the User-Agent header. */
    val userAgent: String

    /** Created on this device and kept (the GUDID header). */
    val localInstallId: String

    /** Sent when registering the installation with the backend. */
    val installToken: String

    val adjustId: String?

    /** The backend installation id: the stored one, or a newly registered one (then stored). */
    suspend fun fetchInstallId(): String

    /**
     * Suspends and may yield null, so callers must cope with having no advertising id.
     */
    suspend fun fetchAdvertisingId(): String?

    /** The stored backend installation id, or null before registration. */
    fun getBackendInstallId(): String?

    fun storeBackendInstallId(identifier: String?)

    /** The store channel this build is distributed through, if known. */
    fun getConfig(): StoreChannel?
}
