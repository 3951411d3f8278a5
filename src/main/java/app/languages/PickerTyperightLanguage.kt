/*
 * Pairs a display name with its language and whether it is current.
 */
package app.languages

import app.calviria.TyperightLanguage

data class PickerTyperightLanguage(
    val languageName: String,
    val typerightLanguage: TyperightLanguage,
    var isCurrentLanguage: Boolean = false
)
