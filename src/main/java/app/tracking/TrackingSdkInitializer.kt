/*
 * start points the SDK's servers at the debug host when one is set, then initialises the SDK with
 * this object as its verification listener. The debug host is applied in two places. Before init
 * it goes to the static region and Adjust URLs. Later, through the config provider's callback, it
 * goes to the parsed config's transaction manager and BigFoot URLs.
 */
package app.tracking

import android.app.Application
import android.content.pm.ApplicationInfo
import app.net.DebugHostStore
import com.adjust.sdk.AdjustFactory
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.init.PlatformsInfrastructureConfigProvider
import com.brivirel.android.verification.VerificationListener
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.device.info.location.RegionProvider
import java.net.URI
import javax.inject.Inject
import logging.Logger

/**
 * Starts the bundled platforms SDK: PlatformsSdk reads its config from the asset
 * platforms_config.json and runs the init flow that the modules on the class path select.
 * The transaction manager's verification results come back to [onVerificationResultChanged].
 */
class TrackingSdkInitializer @Inject constructor(
    private val application: Application
) : VerificationListener {

    /**
     * The last verification result the SDK reported, null until the first one.
     */
    var verificationResult: VerificationResult? = null
        /**
         * Written only by the SDK callback, so readers see the latest result.
         */
        private set

    fun start() {
        // The SDK's servers (region, transactions, BigFoot, Adjust) are reached through the debug
        // host when one is set.
        val debugHost = DebugHostStore.host?.let { baseUrl(it) }
        // These static URLs are set before PlatformsSdk.init, so they are in place when the init
        // flow starts.
        debugHost?.let {
            RegionProvider.regionUrl = it
            AdjustFactory.setBaseUrl(it)
            AdjustFactory.setGdprUrl(it)
            AdjustFactory.setSubscriptionUrl(it)
        }
        PlatformsSdk.init(application, this, InfrastructureConfigProvider(isDebuggable(), debugHost))
    }

    /**
     * Each report replaces the previous one.
     */
    override fun onVerificationResultChanged(verificationResult: VerificationResult) {
        this.verificationResult = verificationResult
        Logger.log("Platforms verification result: %s", verificationResult.status.name)
    }

    private fun isDebuggable(): Boolean =
        application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    private fun baseUrl(host: String): String {
        // A value without a scheme gets http, and every result ends in a slash, so resolving a
        // path against it keeps the host.
        val url = if (host.contains("://")) host else "http://$host"
        return if (url.endsWith("/")) url else "$url/"
    }

    /**
     * The SDK's defaults (asset platforms_config.json, free tier, Google distribution, server
     * encryption on); a debuggable build reports to the sandbox environments.
     */
    private class InfrastructureConfigProvider(
        override val isDebug: Boolean,
        private val debugHost: String?
    ) : PlatformsInfrastructureConfigProvider {

        /** The config's server URLs keep their paths on the debug host. */
        override fun onConfigParsed(configHolder: ConfigHolder) {
            // Without a debug host the parsed config is left unchanged.
            val host = debugHost ?: return
            // Only the configured URL's raw path is kept and resolved against the debug host. Its
            // scheme, host, port and query are replaced or dropped, so a path of /v1/tx lands at
            // that path on the debug host. A null URL stays null.
            fun onHost(url: String?) = url?.let { URI(host).resolve(URI(it).rawPath ?: "/").toString() }
            // Missing distribution lists count as empty.
            configHolder.platformDistributionConfigs.orEmpty().flatMap { it.configs.orEmpty() }.forEach { config ->
                config.transactionManagerConfig?.let { it.serverUrl = onHost(it.serverUrl) }
                config.bigFootConfig?.let { it.submitUrl = onHost(it.submitUrl) }
            }
        }
    }
}
