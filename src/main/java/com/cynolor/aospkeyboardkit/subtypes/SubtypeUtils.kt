package com.cynolor.aospkeyboardkit.subtypes

import android.content.res.Resources
import app.keyboard.SubtypeLoader
import com.cynolor.aospkeyboardkit.keyboard.KeyboardSubtype

/** Picks a language's keyboard among those the input method metadata defines. */
object SubtypeUtils {

    /** The layout every language falls back to when the metadata defines none for it. */
    const val DEFAULT_LAYOUT_SET = "qwerty"

    /** The first keyboard the metadata defines for the locale. */
    @JvmStatic
    fun getDefaultSubtype(localeTag: String, resources: Resources): KeyboardSubtype =
        SubtypeLoader.loadSubtypes(localeTag, resources).firstOrNull()
            ?: KeyboardSubtype(localeTag, DEFAULT_LAYOUT_SET)

    /** The locale's keyboard with the given layout, or its default one. */
    @JvmStatic
    fun getSubtype(localeTag: String, keyboardLayoutSet: String, resources: Resources): KeyboardSubtype =
        SubtypeLoader.loadSubtypes(localeTag, resources).find { it.keyboardLayoutSet == keyboardLayoutSet }
            ?: getDefaultSubtype(localeTag, resources)
}
