/*
 * Builds the global navigation action to the grammatica destination, passing the text (possibly
 * null) and the cursor position unchanged.
 */
package com.cynolor.grammatica.android.ui.home

import androidx.navigation.NavDirections
import app.injection.GrammaticaNavDirections

/**
 * Directions into the home editor: the global action to the grammatica destination with the text
 * and cursor position to open it with.
 */
class HomeDirections private constructor() {
    companion object {
        fun create(inputText: String?, cursorPosition: Int): NavDirections =
            GrammaticaNavDirections.actionGlobalNavigationGrammatica(inputText, cursorPosition)
    }
}
