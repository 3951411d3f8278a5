package com.brivirel.android.sessiontracker

/**
 * The current session number, as [com.brivirel.android.sessiontracker.stats.SessionTrackerStats.currentSession]
 * gives it.
 */
typealias InternalSessionData = Int
