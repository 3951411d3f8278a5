package com.brivirel.android.sessiontracker

import androidx.annotation.IntDef

/**
 * Session states that [SessionTracker.asObservable] reports: 101 started, 200 may stop,
 * 201 merged, 202 stopped.
 */
@IntDef(101, 200, 201, 202)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class TrackerEvent
