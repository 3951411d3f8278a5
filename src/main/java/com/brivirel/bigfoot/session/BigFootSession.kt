/*
 * BigFootSession collects analytics events, saves them through SessionStorage, and uploads
 * payloads through a Retrofit service. Events that arrive while there is no session id are held in
 * an in-memory queue until start stores them. Each save stores the events, runs the side-effect
 * handler, and then requests a report. The report is forced if any event has forceUpdate. A report
 * checks the muted flag and the network, builds a payload, sends it, passes the response to the
 * server time reporter, and marks the payload as reported only on success.
 */
package com.brivirel.bigfoot.session

import com.brivirel.android.network.BrivirelHeaderInterceptor
import com.brivirel.android.network.OkHttpUtil
import com.brivirel.bigfoot.BigFootContext
import com.brivirel.bigfoot.local.SessionStorage
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.remote.BigFootRemoteService
import com.brivirel.bigfoot.remote.addInterceptors
import com.brivirel.bigfoot.remote.provideGson
import com.brivirel.bigfoot.remote.provideLoggingInterceptor
import com.brivirel.bigfoot.remote.provideOkHttpClient
import com.brivirel.bigfoot.remote.provideRetrofit
import com.brivirel.bigfoot.remote.response.error
import com.brivirel.bigfoot.util.AmplitudeIdentifiersProvider
import com.brivirel.bigfoot.util.BigFootLog
import com.brivirel.bigfoot.util.ExecutionBus
import com.brivirel.bigfoot.util.default
import com.brivirel.bigfoot.util.io
import com.brivirel.bigfoot.util.putSafe
import com.brivirel.device.info.ConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

internal class BigFootSession :
    CoroutineScope {
    private val executionBus = ExecutionBus(REQUESTS_CHANNEL_BUFFER)
    /**
     * Holds events saved while neither an explicit id nor a current session id exists; start
     * copies and clears it.
     */
    private val pendingEvents = LinkedBlockingQueue<BigFootEvent>()

    //Network
    private val okHttpClient: OkHttpClient by lazy {
        // Built lazily on first use; the timeouts below are milliseconds, so 10 s to connect and
        // 11 s to read.
        provideOkHttpClient {
            addInterceptors(
                provideLoggingInterceptor(),
                BrivirelHeaderInterceptor(BigFootContext.app)
            )
            connectionSpecs(OkHttpUtil.addSupportForNewPlatformsHosting())
            connectTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS)
            readTimeout(TIMEOUT_READ, TimeUnit.MILLISECONDS)
        }
    }
    /**
     * The base URL is read from the config on first access, so later config changes do not reach
     * an already created service.
     */
    internal val remote: BigFootRemoteService by lazy {
        provideRetrofit(
            url = BigFootSessionManager.config.prepareUrl(),
            gson = provideGson(),
            client = okHttpClient
        ).create(BigFootRemoteService::class.java)
    }

    val local = SessionStorage()

    //Modules
    private val reporter = BigFootReporter(this)
    private val sideEffectHandler = EventSideEffectHandler(local)
    internal val serverTimeReporter = ServerTimeReporter(local)
    private val payloadProvider = PayloadProvider(local)
    private val amplitudeIdentifiersProvider = AmplitudeIdentifiersProvider()

    /**
     * The getter builds a new Job on every access, so each launch gets its own parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + Job()

    fun event(event: BigFootEvent) = launch {
        save(event)
    }

    fun mayStop() = launch {
        local.mayStop()
    }

    private suspend fun reportInternal(force: Boolean) {
        try {
            BigFootLog.d("Payload report started")
            // Returning here skips payload building, so nothing is passed to submitReported.
            if (BigFootSessionManager.muted) {
                BigFootLog.d("Reporting was muted")
                return
            }

            when {
                !ConnectionManager.isNetworkAvailable() -> BigFootLog.w("No network connection - unable to report payload")

                else -> {
                    // A null payload from provide ends the report early with no request.
                    val payload = default {
                        payloadProvider.provide(force)
                    } ?: return

                    val response = io {
                        remote.report(payload)
                    }
                    // The server time reporter gets the response whether or not it was successful.
                    io {
                        serverTimeReporter.report(response)
                    }
                    when {
                        response.isSuccessful -> {
                            io {
                                local.submitReported(payload)
                            }
                            BigFootLog.d("Payload report finished")
                        }
                        else -> BigFootLog.e("Payload report error ${response.error()?.error}")
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed here, so callers of report never see a
            // failure.
            BigFootLog.e("Payload report error", e)
        }
    }

    suspend fun report(force: Boolean) {
        // The execution bus is created with a buffer of REQUESTS_CHANNEL_BUFFER, which is 10.
        executionBus.execute {
            reportInternal(force)
        }
    }

    fun start(events: List<BigFootEvent>) = launch {
        local.startSession()
        reporter.start()
        updateProperties()
        // The caller's events come first, followed by the queued events in their arrival order.
        val buffer = events.toMutableList()
        buffer.addAll(pendingEvents.toList())
        pendingEvents.clear()
        // save checks local.currentSessionId again; if startSession left it null, these events go
        // back into pendingEvents.
        save(buffer)
        BigFootLog.d("Sessions started")
    }

    private suspend fun stopInternal(events: List<BigFootEvent>) {
        try {
            reporter.stop()
            // The id is read before stopSession, so the final events are saved under the ending
            // session.
            val id = local.currentSessionId

            save(events = events, sessionId = id)
            local.stopSession()

            BigFootLog.d("Sessions stopped")
        } catch (e: Exception) {
            BigFootLog.e("Stop session error", e)
        }
    }

    /**
     * Returns at once; the stop work runs in a launched coroutine.
     */
    fun stop(events: List<BigFootEvent>) {
        launch {
            stopInternal(events)
        }
    }

    private fun updateProperties() {
        local.setProperty(
            mutableMapOf<String, String>().apply {
                putSafe("amplitude_device_id", amplitudeIdentifiersProvider.deviceId())
            }
        )
    }

    private suspend fun save(event: BigFootEvent, sessionId: String? = null) {
        save(listOf(event), sessionId)
    }

    private suspend fun save(events: List<BigFootEvent>, sessionId: String? = null) {
        try {
            BigFootLog.d("Event local saving: ${events.joinToString(", ") { it.toString() }}")
            // For example, an event() call before any session exists has a null sessionId and a
            // null currentSessionId, so it is queued. An explicit id skips this check.
            if (sessionId == null && local.currentSessionId == null) {
                pendingEvents.addAll(events)
                BigFootLog.d("Session is not ready yet - save pending events")
                return
            }
            local.saveEvents(events, sessionId)
            sideEffectHandler.process(events)
            // For a list [a(forceUpdate=false), b(forceUpdate=true)], force is true. The report is
            // awaited inside save, so it runs after the events are stored.
            report(events.any { e -> e.forceUpdate })
        } catch (e: Exception) {
            BigFootLog.e("Events saving exception", e)
        }
    }

    companion object {
        private const val TIMEOUT_CONNECTION = 10000L
        private const val TIMEOUT_READ = 11000L
        private const val REQUESTS_CHANNEL_BUFFER = 10
    }
}
