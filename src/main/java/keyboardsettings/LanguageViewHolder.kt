/*
 * Binds one EnabledLanguage to a row, showing the flag for its dialect key through setDialectFlag
 * and its language name as text.
 */
package keyboardsettings

import androidx.recyclerview.widget.RecyclerView
import app.android.setDialectFlag
import app.binding.KeyboardLanguageOverviewItemBinding

class LanguageViewHolder(val binding: KeyboardLanguageOverviewItemBinding) : RecyclerView.ViewHolder(binding.root) {
  fun bind(enabledLanguage: EnabledLanguage) {
    binding.flag.setDialectFlag(enabledLanguage.dialectKey)
    binding.languageName.text = enabledLanguage.languageName
  }
}
