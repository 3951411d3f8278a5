/*
 * Derives the clock offset between this device and the server from the HTTP Date header of each
 * reported response. It stores the offset as "server_time_delta" in the session context, in
 * seconds rounded to a 30-second step.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionStorage
import com.brivirel.bigfoot.util.BigFootLog
import okhttp3.Headers
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

class ServerTimeReporter(
    private val sessionStorage: SessionStorage
) {

    companion object {
        private const val SERVER_DATE_FORMAT = "E, dd MMM yyyy HH:mm:ss z"
        private const val KEY_SERVER_DELTA = "server_time_delta"
        private const val KEY_HEADER_DATE = "date"

        /**
         * Server time delta neighbourhood step.
         */
        private const val DELTA_STEP = 30
    }

    private fun parse(text: String): Date? {
        // A US locale is used so that English day and month names parse whatever the device locale
        // is.
        val dateFormat = SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US)
        return dateFormat.parse(text)
    }

    private fun processServerTime(headers: Headers) {
        try {
            val serverDateHeader = headers[KEY_HEADER_DATE] ?: return
            val date = parse(serverDateHeader) ?: return
            val deltaTime = System.currentTimeMillis() - date.time
            // Delta in seconds, rounded to the nearest multiple of DELTA_STEP
            val neighbourhood = (deltaTime / 1000f / DELTA_STEP).roundToInt()
            // For example, a device 47 s ahead gives 47/30 ≈ 1.57, which rounds to 2 and is stored
            // as 60; one 20 s behind gives -0.67, which rounds to -1 and is stored as -30.
            val timeDeltaSec = neighbourhood * DELTA_STEP
            sessionStorage.setContext(
                mapOf(KEY_SERVER_DELTA to timeDeltaSec.toString())
            )
        } catch (e: Exception) {
            BigFootLog.e("Unable to parse date $this with format $SERVER_DATE_FORMAT", e)
        }
    }

    fun report(response: Response<*>) {
        val headers = response.headers()
        processServerTime(headers)
    }
}
