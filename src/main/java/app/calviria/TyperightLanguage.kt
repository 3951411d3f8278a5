/*
 * Pairs a dialect with its keyboard subtype and enabled flag; KeyboardLanguage is a second name
 * for the same type.
 */
package app.calviria

import com.cynolor.aospkeyboardkit.keyboard.KeyboardSubtype
import com.cynolor.translationkit.dialects.DialectKey

data class TyperightLanguage(
    val dialectKey: DialectKey,
    val subtype: KeyboardSubtype,
    val enabled: Boolean
) {
    /**
     * Returns enabled unchanged.
     */
    val isEnabled get() = enabled
}

/** The keyboard's name for a [TyperightLanguage]. */
typealias KeyboardLanguage = TyperightLanguage
