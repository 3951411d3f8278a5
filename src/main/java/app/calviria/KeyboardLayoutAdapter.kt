/*
 * Shows the keyboard layouts available for one dialect as a tappable list and highlights the one
 * currently stored for that dialect. loadLayouts reads the layouts from SubtypeLoader and the
 * chosen language from the data source, builds items, keeps them in items and submits them to
 * ListAdapter. Tapping a row saves that subtype through the view model and then calls loadLayouts
 * again, so the highlight follows what the data source now returns. The diff callback treats rows
 * with the same subtype name as the same row and redraws a row when its name or selection changes.
 */
package app.calviria

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.android.getAttrColor
import app.android.toLocaleTag
import app.binding.SingleTitleBinding
import app.keyboard.SubtypeLoader
import com.cynolor.aospkeyboardkit.keyboard.KeyboardSubtype
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource
import com.cynolor.translationkit.dialects.DialectKey

internal class KeyboardLayoutAdapter(
    private val context: Context,
    private val dialectKey: DialectKey,
    private val typerightLanguageDataSource: TyperightLanguageDataSource,
    private val viewModel: KeyboardLayoutsViewModel
) : ListAdapter<KeyboardLayoutAdapter.KeyboardLayoutItem, KeyboardLayoutAdapter.ViewHolder>(diffCallback) {

    /**
     * Replaced by each loadLayouts call; binding and getItemCount read it rather than the
     * submitted list.
     */
    private lateinit var items: List<KeyboardLayoutItem>

    /**
     * Runs before RecyclerView can call getItemCount, so the lateinit items is set by then.
     */
    init {
        loadLayouts()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position)
    }

    fun ViewHolder.bindItem(position: Int) {
        val item = items[position]
        binding?.titleText?.text = item.subtype.name
        // The selected row uses the primary colour attribute and every other row uses the neutral
        // one.
        binding?.titleText?.setTextColor(
            if (item.isSelected) context.getAttrColor(R.attr.appColorPrimary)
            else context.getAttrColor(R.attr.appColorNeutral1)
        )
        // Stores the tapped layout for this dialect and refreshes the selection
        binding?.root?.setOnClickListener {
            viewModel.addSubtype(dialectKey, currentList[position].subtype)
            // Rebuilds the items from the data source after the save, so the tapped row is
            // selected and the previous one is not.
            loadLayouts()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_keyboard_layout_settings, parent, false)
        return ViewHolder(view)
    }

    private fun loadLayouts() {
        val subtypes = SubtypeLoader.loadSubtypes(dialectKey.toLocaleTag(), context.resources)
        val selectedLanguage = typerightLanguageDataSource.findLanguage(dialectKey)
        items = subtypes.map {
            // If findLanguage returns null, the comparison is against null and no row is marked
            // selected.
            KeyboardLayoutItem(it, it == selectedLanguage?.subtype)
        }
        submitList(items)
    }

    override fun getItemCount(): Int = items.size

    data class KeyboardLayoutItem(
        val subtype: KeyboardSubtype,
        val isSelected: Boolean
    )

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable, so bindItem reaches the title and root through safe calls.
         */
        var binding: SingleTitleBinding? = DataBindingUtil.bind(itemView)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<KeyboardLayoutItem>() {
            // A changed selection flag alone makes DiffUtil rebind the row, which repaints its
            // title colour.
            override fun areContentsTheSame(oldItem: KeyboardLayoutItem, newItem: KeyboardLayoutItem): Boolean {
                return oldItem.subtype.name == newItem.subtype.name &&
                    oldItem.isSelected == newItem.isSelected
            }

            // The subtype name is the row's identity, so two layouts with the same name count as
            // one row for diffing.
            override fun areItemsTheSame(oldItem: KeyboardLayoutItem, newItem: KeyboardLayoutItem): Boolean {
                return oldItem.subtype.name == newItem.subtype.name
            }
        }
    }
}
