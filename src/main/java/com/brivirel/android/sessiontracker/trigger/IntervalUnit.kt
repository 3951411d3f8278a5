/*
 * Long codes, checked only at compile time by the annotation, naming the unit that trigger offsets
 * and intervals count in.
 */
package com.brivirel.android.sessiontracker.trigger

import androidx.annotation.LongDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
@LongDef(IntervalUnit.SESSION, IntervalUnit.ASTRONOMICAL_DAY)
annotation class IntervalUnit {

    companion object {
        const val SESSION = 1L
        const val ASTRONOMICAL_DAY = 2L
    }
}
