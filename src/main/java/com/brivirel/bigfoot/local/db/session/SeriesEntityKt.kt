/*
 * Parses a series code into SeriesEntityType, falling back to CUSTOM for anything unmatched.
 */
@file:JvmName("SeriesEntityKt")

package com.brivirel.bigfoot.local.db.session

const val TYPE_SERIES_ONBOARDING = "onboarding"

/**
 * The OFFER code is the text "session", so "session".toSeriesType() yields OFFER.
 */
const val TYPE_SERIES_OFFER = "session"

const val TYPE_SERIES_CUSTOM = "custom"

fun String.toSeriesType(): SeriesEntityType {
    return when (this) {
        TYPE_SERIES_CUSTOM -> SeriesEntityType.CUSTOM
        TYPE_SERIES_ONBOARDING -> SeriesEntityType.ONBOARDING
        TYPE_SERIES_OFFER -> SeriesEntityType.OFFER
        else -> SeriesEntityType.CUSTOM
    }
}
