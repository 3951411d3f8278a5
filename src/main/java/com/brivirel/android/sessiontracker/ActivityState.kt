package com.brivirel.android.sessiontracker

import androidx.annotation.IntDef

/**
 * Activity lifecycle states that [SessionTracker.asActivityObservable] reports: 100 created,
 * 101 started, 102 resumed, 200 paused, 201 stopped, 202 destroyed.
 */
@IntDef(100, 101, 102, 200, 201, 202)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class ActivityState
