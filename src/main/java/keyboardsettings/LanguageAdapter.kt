/*
 * Shows a fixed list of enabled languages as rows. Each onCreateViewHolder inflates a fresh
 * binding, stores it in the field and hands it to the new holder. getBinding therefore returns
 * only the most recently inflated row's binding, and its !! throws if called before any row is
 * created.
 */
package keyboardsettings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.KeyboardLanguageOverviewItemBinding

class LanguageAdapter(val languages: List<EnabledLanguage>) : RecyclerView.Adapter<LanguageViewHolder>() {

  private var binding: KeyboardLanguageOverviewItemBinding? = null

  override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
    holder.bind(languages[position])
  }

  fun getBinding(): KeyboardLanguageOverviewItemBinding {
    return binding!!
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
    binding = KeyboardLanguageOverviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return LanguageViewHolder(getBinding())
  }

  override fun getItemCount() = languages.size
}
