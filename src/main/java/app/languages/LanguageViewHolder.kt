/*
 * Writes one language into a row: its name, the subtype's localized name and a radio button
 * checked only for the current language.
 */
package app.languages

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemChangeLanguageBinding

class LanguageViewHolder(
    val binding: ItemChangeLanguageBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(language: PickerTyperightLanguage) {
        binding.languageName.text = language.languageName
        binding.textView.text = language.typerightLanguage.subtype.localizedName
        binding.languageRadioButton.isChecked = language.isCurrentLanguage
    }
}
