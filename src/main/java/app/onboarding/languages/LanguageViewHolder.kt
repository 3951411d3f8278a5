/*
 * Fills one list row: it loads the flag image keyed by the language's dialect key and shows the
 * formatted language name.
 */
package app.onboarding.languages

import androidx.recyclerview.widget.RecyclerView
import app.android.ImageLoaders
import app.binding.LanguageSelectionItemBinding

class LanguageViewHolder(val binding: LanguageSelectionItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(selectedLanguage: SupportedLanguage) {
        ImageLoaders.loadImage(binding.flagIcon, selectedLanguage.typerightLanguage.dialectKey)
        binding.languageTitle.text = selectedLanguage.languageName
    }
}
