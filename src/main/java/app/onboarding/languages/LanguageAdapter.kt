/*
 * Shows the supported languages as checkable rows and reports the chosen set to the view model. A
 * click on a row flips its checkbox and adds or removes that row's language in a set the adapter
 * owns. It then posts that same set to the view model's selectedLanguages, which the fragment
 * observes to decide whether the user may continue.
 */
package app.onboarding.languages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LanguageSelectionItemBinding
import app.calviria.TyperightLanguage

class LanguageAdapter(
        val viewModel: LanguageOnboardingViewModel,
        val languages: List<SupportedLanguage>
    ) : RecyclerView.Adapter<LanguageViewHolder>() {

    private var _binding: LanguageSelectionItemBinding? = null
    private val binding: LanguageSelectionItemBinding
        get() = _binding!!

    /**
     * Set semantics keep each language at most once, so adding or removing the same language twice
     * changes nothing further.
     */
    private val selectedLanguages = mutableSetOf<TyperightLanguage>()

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languages[position]
        holder.bind(language)
        holder.binding.rootLayout.setOnClickListener { onLanguageClicked(holder, language, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        _binding =
            LanguageSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun getItemCount() = languages.size

    private fun onLanguageClicked(holder: LanguageViewHolder, language: SupportedLanguage, view: View) {
        holder.binding.languageCheckbox.isChecked = !holder.binding.languageCheckbox.isChecked
        if (holder.binding.languageCheckbox.isChecked) {
            selectedLanguages += language.typerightLanguage
        } else {
            selectedLanguages -= language.typerightLanguage
        }
        // setValue notifies observers on every call, so the fragment re-checks after each click
        // whether any language is selected.
        viewModel.selectedLanguages.value = selectedLanguages
    }

}
