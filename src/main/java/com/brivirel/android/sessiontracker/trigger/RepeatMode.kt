/*
 * Long codes, checked only at compile time, saying whether a trigger fires a bounded number of
 * times or without limit.
 */
package com.brivirel.android.sessiontracker.trigger

import androidx.annotation.LongDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
@LongDef(RepeatMode.FINITE, RepeatMode.INFINITY)
annotation class RepeatMode {

    companion object {
        const val FINITE = 1L
        const val INFINITY = 2L
    }
}
