/*
 * Builds the upload payload from session storage. It reads up to the configured maximum of
 * unreported events and decides whether there are enough to send. It then gathers unreported
 * sessions and series and wraps them with device, application and source data. It returns null
 * when nothing should be sent.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.DeviceIdProvider
import com.brivirel.bigfoot.local.SessionStorage
import com.brivirel.bigfoot.local.toRemote
import com.brivirel.bigfoot.remote.request.ApplicationData
import com.brivirel.bigfoot.remote.request.DeviceData
import com.brivirel.bigfoot.remote.request.Payload
import com.brivirel.bigfoot.remote.request.Source
import com.brivirel.bigfoot.util.BigFootLog
import com.brivirel.bigfoot.util.format
import java.util.Date

class PayloadProvider(
    private val sessionStorage: SessionStorage
) {

    fun provide(force: Boolean): Payload? {
        val events = sessionStorage.notReportedEvents(BigFootSessionManager.config.eventsBatchMaxSize)
        // Unforced reports wait for a full batch: with eventsBatchSize 10 and 7 stored events this
        // returns null, while force skips the check.
        if (!force && events.size < BigFootSessionManager.config.eventsBatchSize) {
            BigFootLog.d("Reporting is not forced. Not enough events: ${events.size}")
            return null
        }
        // Even when forced, an empty event list returns null unless sendPayloadWithoutEvents
        // allows it.
        if (!BigFootSessionManager.config.sendPayloadWithoutEvents && events.isEmpty()) {
            BigFootLog.d("Reporting of empty payload is disabled")
            return null
        }

        val payloadEvents = events.toRemote()
        val source = Source(
            KEY_SDK_NAME,
            "2.58.2",
            BigFootSessionManager.config.environment.environmentName()
        )
        val currentSession = sessionStorage.session(1)
        // Each unreported session is converted with the current properties, the result of
        // session(1), and the stored session numbered one below it.
        val payloadSessions = sessionStorage.getNotReportedSessions().map { session ->
            session.toRemote(
                sessionStorage.properties(),
                currentSession,
                sessionStorage.session(session.number - 1)
            )
        }
        val payloadSeries =
            sessionStorage.getNotReportedSeriesWithEvents().map { it.toRemote() }

        return Payload(
            Date().format(),
            DeviceIdProvider.provide(),
            BigFootSessionManager.config.appSku,
            source,
            ApplicationData(),
            DeviceData(),
            payloadSessions,
            payloadEvents,
            payloadSeries
        )
    }

    private companion object {
        const val KEY_SDK_NAME = "android_sdk"
    }
}
