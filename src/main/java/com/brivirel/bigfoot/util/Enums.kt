/*
 * Turns an enum constant's name into locale-independent lower case, e.g. FOO_BAR to foo_bar.
 */
package com.brivirel.bigfoot.util

import java.util.Locale

internal fun <T : Enum<T>> Enum<T>.lowerCased(): String = name.lowercase(Locale.ENGLISH)
