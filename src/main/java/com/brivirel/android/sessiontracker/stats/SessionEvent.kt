/*
 * Stored session event; id defaults to 0 when not given.
 */
package com.brivirel.android.sessiontracker.stats

import java.util.Date

data class SessionEvent(
    val id: Long = 0,
    val date: Date,
    val sessionEvent: Int
)
