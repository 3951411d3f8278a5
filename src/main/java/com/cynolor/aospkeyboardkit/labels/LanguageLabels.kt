/*
 * Delegates to SubtypeUtils.getDefaultSubtype, so a locale gets its first metadata-defined
 * keyboard or a qwerty one.
 */
package com.cynolor.aospkeyboardkit.labels

import android.content.res.Resources
import com.cynolor.aospkeyboardkit.keyboard.KeyboardSubtype
import com.cynolor.aospkeyboardkit.subtypes.SubtypeUtils

/** The keyboard whose label names a language, for showing that language on the space bar. */
object LanguageLabels {

    @JvmStatic
    fun labelFor(localeTag: String, resources: Resources): KeyboardSubtype =
        SubtypeUtils.getDefaultSubtype(localeTag, resources)
}
