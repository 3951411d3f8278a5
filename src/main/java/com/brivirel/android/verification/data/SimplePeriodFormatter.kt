/*
 * PeriodFormatter implementation backed by Android plural resources.
 */
package com.brivirel.android.verification.data

import android.content.Context

/**
 * Formats a duration with its plurals resource, e.g. "3 months".
 */
class SimplePeriodFormatter : PeriodFormatter {
    override fun format(context: Context, duration: Period.Duration): String {
        // The count is passed twice, once to pick the plural form and once as the format argument,
        // so pluralsResId needs one integer placeholder.
        return context.resources.getQuantityString(duration.pluralsResId, duration.duration, duration.duration)
    }
}
