/*
 * Key codes of the keyboard view: zero and negative values are functional keys, while SPACE and
 * ENTER are their own character code points and so count as characters.
 */
package com.cynolor.aospkeyboardkit.keyboard

/** The functional key codes of the keyboard view (characters send their code point). */
object KeyCodes {
    const val NONE = 0
    const val SHIFT = -1
    const val CAPS_LOCK = -2
    const val SWITCH_SYMBOLS = -3
    const val DELETE = -5
    const val LANGUAGE_SWITCH = -10
    const val EMOJI = -14
    const val PASTE = -15
    const val SPACE = 32
    const val ENTER = 10
}
