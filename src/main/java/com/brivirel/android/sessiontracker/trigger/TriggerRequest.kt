/*
 * Caller-facing description of a trigger to register, with the schedule fields of
 * SessionTriggerModel but none of its progress.
 */
package com.brivirel.android.sessiontracker.trigger

data class TriggerRequest(
        val tag: String,
        val group: String,
        val startOffset: Long = 0,
        val interval: Long = 0,
        val repeatCount: Long = 0,
        @RepeatMode val repeatMode: Long = RepeatMode.INFINITY,
        @IntervalUnit val intervalUnit: Long = IntervalUnit.SESSION
) {

    /**
     * Spells out the same defaults as the primary constructor's parameter defaults.
     */
    constructor(tag: String, group: String) : this(tag, group, 0, 0, 0, RepeatMode.INFINITY, IntervalUnit.SESSION)
}
