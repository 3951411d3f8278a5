package com.brivirel.android.houston

/**
 * Represents specific attribution data
 *
 * [ldTrackId] Ld Track id value
 * [initial] True, if attribution was received for an app first launch,
 * False, if attribution has partial updates from deferred sources
 * */
data class SimpleAttribution(
    val ldTrackId: String,
    val initial: Boolean = true
)
