/*
 * Derives display strings from a locale tag and a layout name. Every property is computed anew on
 * each read, and title follows whatever the default locale is at that moment.
 */
package com.cynolor.aospkeyboardkit.keyboard

import java.util.Locale

/**
 * One keyboard of the input method: a language (its locale tag as the input method metadata gives
 * it, e.g. "en_US" or "de") and the key layout used for it (e.g. "qwerty").
 */
data class KeyboardSubtype(
    val tag: String,
    val keyboardLayoutSet: String
) {
    /**
     * Splits on underscore or hyphen and uses at most language and country; e.g. "en_US" gives
     * language en with country US, and "de" gives language de alone.
     */
    private val locale: Locale
        get() = tag.split('_', '-').let { parts ->
            if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
        }

    /** The language in the user's language, e.g. "German". */
    val title: String
        get() = locale.getDisplayName(Locale.getDefault()).capitalized(Locale.getDefault())

    /** The language in itself, e.g. "Deutsch"; the space bar shows this. */
    val localizedName: String
        get() = locale.getDisplayName(locale).capitalized(locale)

    /** The key layout, e.g. "QWERTZ". */
    val description: String
        get() = keyboardLayoutSet.uppercase(Locale.ROOT)

    /** Language and layout, e.g. "German (QWERTZ)". */
    val name: String
        get() = "$title ($description)"

    /**
     * Changes only the first char, and only when it is lower case, using the given locale's
     * title-case rules; e.g. "deutsch" becomes "Deutsch".
     */
    private fun String.capitalized(locale: Locale): String =
        replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
}
