/*
 * Names the kinds a series can have; the series table stores each constant's name, not its type
 * string.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep

/**
 * Stored type of a series; each constant carries its stored string, read back by toSeriesType.
 */
@Keep
enum class SeriesEntityType(val type: String) {

    CUSTOM(TYPE_SERIES_CUSTOM),

    OFFER(TYPE_SERIES_OFFER),

    ONBOARDING(TYPE_SERIES_ONBOARDING)
}
