/*
 * Turns a version name into one integer: text from the first dash is dropped, the rest is split on
 * dots, and up to three segments are weighted by 1000000, 1000 and 1.
 */
package com.brivirel.android.support

import kotlin.math.min
import kotlin.math.pow

internal object VersionUtil {
    private const val MAX_SEGMENT_COUNT = 3

    fun getNumericalVersion(versionName: String): Int {
        val dashIndex = versionName.indexOf('-')
        val cleanedVersionName = if (dashIndex != -1) {
            versionName.substring(0, dashIndex)
        } else {
            versionName
        }
        val segments = cleanedVersionName.segments()
        return if (segments.isNotEmpty()) segments.calculateVersion() else 0
    }

    private fun List<String>.calculateVersion(): Int {
        val segmentCount = min(MAX_SEGMENT_COUNT, size)

        var version = 0
        for (power in 0 until segmentCount) {
            val segment = get(power).toInt()
            require(segment < 1000)
            // So 2.5.13-beta gives 2005013; a non-numeric segment, or one of 1000 or more, throws.
            version += segment * 1000.0.pow(2 - power).toInt()
        }

        return version
    }

    private fun String.segments() = split(
        "\\."
            .toRegex(),
    ).toList()
}
