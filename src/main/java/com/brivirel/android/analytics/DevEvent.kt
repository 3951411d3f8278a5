/*
 * Name and optional string attributes for a one-off trace recorded by
 * DevAnalyticsManager.logEvent.
 */
package com.brivirel.android.analytics

data class DevEvent(
    val name: String,
    val attributes: Map<String, String>? = null
)
