/*
 * Strategy for turning one Period.Duration into display text through a Context.
 */
package com.brivirel.android.verification.data

import android.content.Context

/**
 * Formats one part of a [Period] for display.
 */
interface PeriodFormatter {
    fun format(context: Context, duration: Period.Duration): String
}
