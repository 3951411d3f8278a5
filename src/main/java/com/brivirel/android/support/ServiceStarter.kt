package com.brivirel.android.support

import android.os.Build
import android.os.Handler
import logging.Logger

/**
 * Helper class to safely start and stop services on API 26+.
 *
 * On API 26+ the start of the service is postponed, and stopping the service
 * cancels a start that has not happened yet.
 *
 * Usage:
 * 1. val starter = ServiceStarter()
 * 2. starter.startService { ... Service.start ... }
 * 3. starter.stopService { ... Service.stop ... }
 *
 * We effectively postpone the starting of service (unless it's pre API 26).
 */
class ServiceStarter {
    /**
     * Handler() binds to the creating thread's Looper, so this class must be built on a thread
     * that has one.
     */
    private val handler = Handler()

    private val needDelay: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    private fun startInternal(startService: () -> Unit) {
        try {
            startService()
        } catch (e: Exception) {
            Logger.e(e, "Unable to start service")
        }
    }

    /**
     * Start service safely. Uses [Handler.postDelayed] on API 26+.
     * @param startService Function to start service
     */
    fun startService(startService: () -> Unit) {
        try {
            if (needDelay) {
                // On API 26+ the start runs 700 ms later on the handler's thread.
                handler.postDelayed(
                    {
                        startInternal(startService)
                    },
                    SERVICE_STARTED_DELAY
                )
            } else {
                startInternal(startService)
            }
        } catch (e: Exception) {
            // Failures are logged and never rethrown to the caller.
            Logger.e(e, "Unable to start service")
        }
    }

    /**
     * Stop service safely.
     * @param stopService Function to stop service
     */
    fun stopService(stopService: () -> Unit) {
        try {
            if (needDelay) {
                // A null token removes every pending callback on this handler, so a stop cancels
                // all starts still waiting.
                handler.removeCallbacksAndMessages(null)
            }
            // Stop runs even if the start was cancelled and never happened.
            stopService()
        } catch (e: Exception) {
            Logger.e(e, "Unable to stop service")
        }
    }

    companion object {
        private const val SERVICE_STARTED_DELAY = 700L
    }
}
