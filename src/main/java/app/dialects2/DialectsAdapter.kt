/*
 * Shows a list of dialects and marks the selected one with a check icon, bold text and the primary
 * color. Rows are built once from the given dialects, and selectedIndex tracks which row is
 * marked. A click from a holder goes through onDialectSelected to selectDialect. That method moves
 * the selected flag, refreshes the old and new rows and passes the dialect to the data source.
 */
package app.dialects2

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.android.resolveAttributeResourceId
import app.dialects.toLanguageKey
import app.calviria.FlagResolver
import logging.Logger
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource
import com.cynolor.translationkit.dialects.Dialect
import com.cynolor.translationkit.dialects.DialectKey

class DialectsAdapter(
    private val context: Context,
    dialects: List<Dialect>,
    selectedDialectKey: DialectKey,
    private val dataSource: TyperightLanguageDataSource
) : RecyclerView.Adapter<DialectViewHolder>(), DialectViewHolder.OnDialectClickListener {

    private var selectedIndex: Int
    private val items: List<DialectItem>

    init {
        // Items must be built first because indexOfDialect searches them.
        items = buildItems(dialects, selectedDialectKey)
        selectedIndex = indexOfDialect(selectedDialectKey)
    }

    /**
     * An exact key match is tried first. Failing that, the first row with the same language is
     * used. Returns -1 when neither is found.
     */
    private fun indexOfDialect(key: DialectKey): Int {
        val exact = items.indexOfFirst { it.dialect.key == key }
        if (exact != -1) return exact
        val language = key.toLanguageKey()
        return items.indexOfFirst { it.dialect.language == language }
    }

    /**
     * Only an exact key match is flagged here, so a row found by indexOfDialect's language
     * fallback starts unflagged.
     */
    private fun buildItems(list: List<Dialect>, key: DialectKey) =
        list.map { DialectItem(it, it.key == key) }

    class DialectItem(val dialect: Dialect, var selected: Boolean)

    fun bindDialect(holder: DialectViewHolder, position: Int) {
        val itemDialect = items[position]

        holder.binding?.dialectTitle?.text = itemDialect.dialect.localizedDialectname

        /**
         * A result of zero or less means no flag. The image is cleared so a reused holder does not
         * keep the previous row's flag.
         */
        val flagResId = FlagResolver.getDialectFlagId(context, itemDialect.dialect.key.value)
        if (flagResId > 0) {
            holder.binding?.flagIcon?.setImageResource(flagResId)
        } else {
            holder.binding?.flagIcon?.setImageDrawable(null)
        }

        holder.binding?.selectedIcon?.visibility =
            if (itemDialect.selected) View.VISIBLE else View.GONE

        /**
         * Color and typeface are set on every bind because holders are reused across rows.
         */
        holder.binding?.let { binding ->
            val colorResId = when {
                itemDialect.selected -> binding.root.context.resolveAttributeResourceId(
                    R.attr.appColorPrimary
                )
                else -> binding.root.context.resolveAttributeResourceId(
                    R.attr.appColorNeutral1
                )
            }

            val typeface = when {
                itemDialect.selected -> Typeface.defaultFromStyle(Typeface.BOLD)
                else -> Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            binding.dialectTitle.also {
                it.typeface = typeface
                it.setTextColor(ContextCompat.getColor(it.context, colorResId))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialectViewHolder {
        val dialectItemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_dialect_picker, parent, false)

        return DialectViewHolder(dialectItemView, this)
    }

    /**
     * When oldIndex equals newIndex, the row is cleared and then set again, so it ends selected.
     */
    private fun selectDialect(dialect: Dialect) {
        val oldIndex = selectedIndex
        val newIndex = indexOfDialect(dialect.key)
        selectedIndex = newIndex

        Logger.log("DialectsAdapter oldIndex: $oldIndex")
        Logger.log("DialectsAdapter newIndex: $newIndex")

        // getOrNull skips an index of -1 or any other index outside the list.
        items.getOrNull(oldIndex)?.selected = false
        items.getOrNull(newIndex)?.selected = true

        notifyItemChanged(oldIndex)
        notifyItemChanged(newIndex)

        dataSource.setDialect(dialect)
    }

    /**
     * A position outside items, such as -1 from a holder that is not laid out, is ignored.
     */
    override fun onDialectSelected(position: Int, viewHolder: DialectViewHolder) {
        items.getOrNull(position)?.let { selectDialect(it.dialect) }
    }

    override fun onBindViewHolder(holder: DialectViewHolder, position: Int) {
        bindDialect(holder, position)
    }

    override fun getItemCount(): Int = items.size
}
