/*
 * Builds a single milestone from an app Event and posts it to the milestones API, together with
 * install, locale, app-version and device details. Purchase2 events are sent as a "trial"
 * milestone carrying the product SKU. Every other event uses its own event name with an empty JSON
 * payload. Only HttpException is caught and logged; any other exception reaches the caller.
 */
package milestones

import android.content.Context
import app.dispatch.AppIdentifiers
import app.dispatch.DeviceInfo
import app.events.Purchase2
import app.toolbar.KeyboardTrigger
import logging.Event
import logging.Logger
import app.util3.formatUtcTimestamp
import app.util3.getAppLanguageTag
import app.util3.getInstallTime
import app.util3.getLocale
import com.cynolor.appkit.tracking.milestonesapi.MilestonesApi
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import retrofit2.HttpException

/**
 * Client for software tracking that sends milestone events to the milestones API.
 */
class MilestonesApiClient(
    private val context: Context,
    private val appIdentifiers: AppIdentifiers,
    private val deviceInfo: DeviceInfo,
    private val api: MilestonesApi,
) {

    suspend fun sendEvent(timestamp: Long, event: Event) {
        try {
            val appKey = appIdentifiers.localInstallId
            val installationId = appIdentifiers.fetchInstallId()
            // postMilestones takes the three identifiers as separate arguments. A missing
            // advertising ID is sent as an empty string, so the call still goes out.
            val authToken = appIdentifiers.fetchAdvertisingId() ?: ""

            val bundleId = appIdentifiers.packageName
            // Only KeyboardTrigger events of type KEYBOARD get the ".keyboard" suffix: a package
            // name p becomes p.keyboard. Other trigger types, and all other events, keep the
            // package name unchanged.
            val source = if (event is KeyboardTrigger && event.triggerType == KeyboardTrigger.TriggerType.KEYBOARD) {
                "$bundleId.keyboard"
            } else {
                bundleId
            }
            // A Purchase2 is always named "trial", whatever its own event name is.
            val milestone: MilestonesApi.Milestone = if (event is Purchase2) {
                val data = buildJsonObject { put("sku", event.product.productIdentifier.sku) }
                MilestonesApi.Milestone(
                    reachedAt = timestamp.formatUtcTimestamp(API_DATE_FORMAT),
                    name = "trial",
                    payload = data
                )
            } else {
                val data = buildJsonObject { }
                MilestonesApi.Milestone(
                    reachedAt = timestamp.formatUtcTimestamp(API_DATE_FORMAT),
                    name = event.eventName,
                    payload = data
                )
            }
            // Each call posts exactly one milestone, wrapped in a list.
            val milestones = listOf(milestone)
            // getLocale is read twice. localization gets the app language tag, while locale gets
            // Locale.toString().
            val data = MilestonesApi.Data(
                localization = context.getLocale().getAppLanguageTag(),
                installedAt = context.getInstallTime().formatUtcTimestamp(API_DATE_FORMAT),
                bundleId = source,
                appVersion = appIdentifiers.appVersion,
                appBuild = appIdentifiers.versionCode.toString(),
                deviceName = deviceInfo.deviceModel,
                osVersion = deviceInfo.osVersion,
                locale = context.getLocale().toString(),
                milestones = milestones
            )

            val body = MilestonesApi.MilestonesRequestBody(data)
            api.postMilestones(body, appKey, installationId, authToken)
        } catch (e: HttpException) {
            Logger.log("MilestonesApiClient sendEvents threw retrofit2.HttpException: ")
            // Logging the error as well keeps the exception's details, since the message line
            // carries none.
            Logger.logError(e)
        }
    }

    private companion object {
        /**
         * The offset is quoted literal text, not a pattern letter, so every formatted timestamp
         * ends in +00:00 whatever zone produced its digits.
         */
        const val API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'+00:00'"
    }
}
