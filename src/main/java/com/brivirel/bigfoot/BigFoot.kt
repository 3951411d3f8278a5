/*
 * Serves as the single entry point of the SDK. init sets up the application context, session
 * manager and permission tracker once, then starts a background collector that turns lifecycle
 * states into session start and finish events and connection tracking. Logging, interceptor,
 * context, property and registry calls go to one shared logger holder, while mute and update go to
 * the session manager.
 */
package com.brivirel.bigfoot

import android.app.Application

import com.brivirel.bigfoot.configuration.BigFootConfig
import com.brivirel.bigfoot.configuration.BigFootLifecycle
import com.brivirel.bigfoot.configuration.DefaultBigFootLifecycle
import com.brivirel.bigfoot.internet.ConnectionTracker
import com.brivirel.bigfoot.logger.BigFootEventInterceptor
import com.brivirel.bigfoot.logger.BigFootLogger
import com.brivirel.bigfoot.logger.BigFootLoggerHolder
import com.brivirel.bigfoot.logger.registery.IEventRegisteryFilter
import com.brivirel.bigfoot.logger.registery.IRegisteryFilter
import com.brivirel.bigfoot.model.events.AppEvent
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.CustomEvent
import com.brivirel.bigfoot.model.events.SessionEvent
import com.brivirel.bigfoot.model.events.SessionFlow
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.permission.PermissionTracker
import com.brivirel.bigfoot.session.BigFootSessionManager
import com.brivirel.bigfoot.util.BigFootLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object BigFoot {

    private val logger = BigFootLoggerHolder()

    /**
     * The Default dispatcher keeps lifecycle collection off the main thread, and SupervisorJob
     * stops a failed child coroutine from cancelling the whole scope.
     */
    private val innerScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Holds no state of its own; reads and writes go straight to the session manager's muted flag.
     */
    var mute: Boolean
        get() = BigFootSessionManager.muted
        set(value) {
            BigFootSessionManager.muted = value
        }

    fun init(config: BigFootConfig, application: Application) {
        // Uses the default lifecycle implementation when the caller supplies none.
        val lifecycle = DefaultBigFootLifecycle()
        init(config, lifecycle, application)
    }

    fun init(config: BigFootConfig, lifecycle: BigFootLifecycle, application: Application) {
        // Only the first call takes effect; later calls log a debug message and return, so any
        // config or lifecycle passed afterwards is ignored.
        if (BigFootContext.isInitialized()) {
            BigFootLog.d("BigFoot sdk already initialized")
            return
        }

        // The context is set before the session manager and trackers are initialised.
        BigFootContext.init(application)

        initInternal(config, lifecycle)
        PermissionTracker.init()
    }

    private fun initInternal(config: BigFootConfig, lifecycle: BigFootLifecycle) {
        BigFootSessionManager.init(config)
        // Each successful init starts one collector, which runs for as long as the lifecycle flow
        // keeps emitting.
        innerScope.launch {
            lifecycle.state.collect {
                when (it) {
                    BigFootLifecycle.State.STARTED -> {
                        with(ConnectionTracker) {
                            // Network availability is read before the tracker starts, so the start
                            // event records the state at that moment.
                            logEvent(
                                SessionEvent(
                                    SessionFlow.Start(isNetworkAvailable())
                                ).withSource("com.brivirel.bigfoot:2.58.2")
                            )
                            start()
                        }
                    }
                    BigFootLifecycle.State.MAY_STOP -> {
                        BigFootSessionManager.sessionMayStop()
                    }
                    BigFootLifecycle.State.STOPPED -> {
                        // The finish event is logged before the connection tracker stops.
                        logEvent(SessionEvent(SessionFlow.Finish).withSource("com.brivirel.bigfoot:2.58.2"))
                        ConnectionTracker.stop()
                    }
                    else -> {}
                }
            }
        }
    }

    fun update(config: BigFootConfig.() -> Unit) {
        BigFootSessionManager.apply {
            // The block runs on a copy of the current config, and the result is then passed to the
            // session manager's update.
            val newConfig = this.config.copy().apply(config)
            update(newConfig)
        }
    }

    /**
     * JvmStatic lets Java callers call BigFoot.addLogger directly instead of going through
     * INSTANCE.
     */
    @JvmStatic
    fun addLogger(externalLogger: BigFootLogger) {
        logger.addLogger(externalLogger)
    }

    @JvmStatic
    fun logEvent(event: BigFootEvent) {
        logger.event(event)
    }

    /**
     * Logs [event] as is when it is a [BigFootEvent], otherwise wrapped in a [CustomEvent].
     */
    @JvmStatic
    fun logEvent(event: AppEvent) {
        val bigFootEvent = event as? BigFootEvent ?: CustomEvent(event)
        logger.event(bigFootEvent)
    }

    @JvmStatic
    fun registerInterceptor(interceptor: BigFootEventInterceptor) {
        logger.registerInterceptor(interceptor)
    }

    @JvmStatic
    fun setContext(key: String, value: String) {
        logger.setContextProperty(key, value)
    }

    @JvmStatic
    fun setProperty(key: String, value: Any) {
        logger.setProperty(key, value)
    }

    @JvmStatic
    fun updateEventRegistery(flavor: String, filter: IEventRegisteryFilter) {
        logger.updateEventRegistery(flavor, filter)
    }

    @JvmStatic
    fun updatePropertyRegistery(flavor: String, filter: IRegisteryFilter) {
        logger.updatePropertyRegistery(flavor, filter)
    }
}
