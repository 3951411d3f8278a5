/*
 * A one-property contract, so the keyboard reaches the translator without knowing where it comes
 * from.
 */
package app.translation

import com.cynolor.translationkit.translation.CachedTranslator

/**
 * What the keyboard translates with: the translator for the toolbar's translation field.
 */
interface TranslatorUtility {
    val translator: CachedTranslator
}
