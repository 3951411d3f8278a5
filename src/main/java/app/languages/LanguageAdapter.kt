/*
 * Lists the picker's languages as rows and sends taps to the shared LanguagePickerViewModel.
 * Tapping a language that isn't current saves it there, which fires languageChangedEvent. Tapping
 * the current one fires that event directly, so both paths end in the same event.
 */
package app.languages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemChangeLanguageBinding

class LanguageAdapter(
    private val viewModel: LanguagePickerViewModel,
    private val languages: List<PickerTyperightLanguage>

) : RecyclerView.Adapter<LanguageViewHolder>() {

    /**
     * Holds just the most recently inflated binding. Each holder keeps its own, so this is only
     * read right after being set.
     */
    private var _binding: ItemChangeLanguageBinding? = null
    private val binding get() = _binding!!

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: LanguageViewHolder, position: Int) {
        val language = languages[position]
        holder.bind(language)

        // Setting the listener on each bind replaces the one from the row's earlier use, so a
        // recycled row reports its new language.
        holder.binding.languageLayout.setOnClickListener { onLanguageClick(language, holder, this, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        _binding = ItemChangeLanguageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return LanguageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    private fun onLanguageClick(
        language: PickerTyperightLanguage, holder: LanguageViewHolder, adapter: LanguageAdapter,
        view: View
    ) {
        if (!language.isCurrentLanguage) {
            holder.binding.languageRadioButton.isChecked = !holder.binding.languageRadioButton.isChecked
            adapter.viewModel.selectLanguage(language.typerightLanguage)
        } else {
            adapter.viewModel.languageChangedEvent.dispatchValue(Unit)
        }
    }
}
