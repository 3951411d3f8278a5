/*
 * Pairs the display name shown in the list with its language.
 */
package app.onboarding.languages

import app.calviria.TyperightLanguage

data class SupportedLanguage(val languageName: String, val typerightLanguage: TyperightLanguage)
