/*
 * Wraps the destination's argument bundle and reads or removes its "inputText" entry, so pasted
 * text is used once.
 */
package com.cynolor.grammatica.android.ui.home

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The home destination's arguments (see HomeDirections): the text handed over to the editor. The
 * text is read from the fragment's argument bundle, so clearing it there keeps it from being
 * pasted again.
 */
class SharedViewModel(private val arguments: Bundle) : NavArgs {

    fun pasteText(): String? = arguments.getString("inputText")

    fun clearPasteText() {
        // remove acts on the bundle object fromBundle was given, not on a copy.
        arguments.remove("inputText")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SharedViewModel = SharedViewModel(bundle)
    }
}
