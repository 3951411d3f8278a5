package com.brivirel.android.sessiontracker.util

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Servers time manager
 *
 *
 * Initialization SystemTimeManager by default.
 * To set specific or mock time managers use:
 *
 *
 * <code>setDefault(...);</code>
 */
interface TimeManager {
    /**
     * @return current calendar
     */
    fun calendar(): Calendar

    /**
     * @see System.currentTimeMillis
     */
    fun currentTimeMillis(): Long

    /**
     * @return current date
     */
    fun date(): Date

    /**
     * @see TimeZone.getDefault
     */
    fun timeZone(): TimeZone

    /**
     * Default system server time manager implementation
     */
    class SystemTimeManager : TimeManager {
        /**
         * Uses this manager's own timeZone(), so the calendar follows the device default zone read
         * at call time.
         */
        override fun calendar(): Calendar {
            return Calendar.getInstance(timeZone())
        }

        override fun currentTimeMillis(): Long {
            return System.currentTimeMillis()
        }

        override fun date(): Date {
            // Built from currentTimeMillis() so date() and currentTimeMillis() read the same
            // clock.
            return Date(currentTimeMillis())
        }

        override fun timeZone(): TimeZone {
            return TimeZone.getDefault()
        }
    }

    companion object {
        /**
         * Callers get this wrapper, never the delegate, so references taken before setDefault see
         * the replacement too.
         */
        private val wrapper = TimeManagerWrapper(SystemTimeManager())

        /**
         * @return current server time manager.
         */
        fun getInstance(): TimeManager = wrapper

        /**
         * Set {@link TimeManager} stub implementation in order to change the time.
         */
        fun setDefault(timeManager: TimeManager) {
            // Swaps only the delegate; the object returned by instance stays the same.
            wrapper.instance = timeManager
        }
    }

    /**
     * Wrapper class provides ability to change [TimeManager]
     * on runtime without necessity to recreate server object.
     */
    class TimeManagerWrapper(var instance: TimeManager) : TimeManager {
        override fun calendar(): Calendar {
            return instance.calendar()
        }

        override fun currentTimeMillis(): Long {
            return instance.currentTimeMillis()
        }

        override fun date(): Date {
            return instance.date()
        }

        override fun timeZone(): TimeZone {
            return instance.timeZone()
        }
    }
}
