/*
 * Shows keyboard languages in a RecyclerView list, each row with a flag, a title, a description
 * and a title area whose height is animated. The adapter binds each row through its
 * LanguageViewHolder. Description clicks go to onTitleClicked, and row clicks go to
 * onDialectClicked before the title area is animated by the item's bound enabled state. Items are
 * diffed by dialect key, so a newly submitted list rebinds only rows whose enabled state,
 * toggleability or description changed. Each holder keeps one ValueAnimator field, which each new
 * expand or collapse cancels and replaces.
 */
package app.calviria

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.KeyboardLanguageSettingsBinding
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource

class LanguageSettingsAdapter(
    private val languageDataSource: TyperightLanguageDataSource,
    private val onTitleClicked: (TyperightLanguage) -> Unit,
    private val onDialectClicked: (KeyboardLanguageItem) -> Unit
) : ListAdapter<LanguageSettingsAdapter.KeyboardLanguageItem, LanguageSettingsAdapter.LanguageViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Identity is the dialect key alone, and contents ignore the subtype title, so a change to
         * the title alone keeps the old row text until the row is rebound for another reason.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<KeyboardLanguageItem> = object : DiffUtil.ItemCallback<KeyboardLanguageItem>() {

            override fun areItemsTheSame(
                oldItem: KeyboardLanguageItem,
                newItem: KeyboardLanguageItem
            ): Boolean {
                return oldItem.typerightLanguage.dialectKey == newItem.typerightLanguage.dialectKey
            }

            override fun areContentsTheSame(
                oldItem: KeyboardLanguageItem,
                newItem: KeyboardLanguageItem
            ): Boolean {
                return oldItem.typerightLanguage.dialectKey == newItem.typerightLanguage.dialectKey
                        && oldItem.typerightLanguage.isEnabled == newItem.typerightLanguage.isEnabled
                        && oldItem.isToggleable() == newItem.isToggleable()
                        && oldItem.typerightLanguage.subtype.description == newItem.typerightLanguage.subtype.description
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_keyboard_language_settings, parent, false)

        val binding = KeyboardLanguageSettingsBinding.bind(view)
        val holder = LanguageViewHolder(binding)
        return holder
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    private fun bindHolder(holder: LanguageViewHolder, position: Int) {
        val item = getItem(position) ?: return

        holder.bindFlag(item)
        holder.bindTitle(item, languageDataSource) { onTitleClicked(it) }
        // This handler runs after onDialectClicked and reads isEnabled from the item captured at
        // bind time. An enabled item animates its title area down to 0 height, and a disabled one
        // animates it up to its measured height.
        holder.bindDialect(item) {
            onDialectClicked(it)

            // only one language active, can't deactivate
            // therefore, we don't need to collapse/expand
            if (languageDataSource.getEnabledSubtypesCount() == 1 && item.typerightLanguage.isEnabled) {
                return@bindDialect
            }

            if (item.typerightLanguage.isEnabled) {
                holder.animateExpand()
            } else {
                holder.animateCollapse()
            }
        }
    }

    /**
     * Pairs a language with whether it may be toggled; within this adapter, canBeToggled is read
     * only through isToggleable, for diffing.
     */
    data class KeyboardLanguageItem(
        val typerightLanguage: TyperightLanguage,
        private val canBeToggled: Boolean
    ) {

        fun isToggleable() = canBeToggled
    }

    class LanguageViewHolder(val binding: KeyboardLanguageSettingsBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the height animation running on titleLayout, or null once it ends. It lets a new
         * animation cancel the previous one and lets bindDialect leave a running one alone.
         */
        private var animator: ValueAnimator? = null

        fun bindFlag(item: KeyboardLanguageItem) {
            val context = binding.root.context
            val src: Int = FlagResolver.getDialectFlagResId(context, item.typerightLanguage.dialectKey.value)
            // getIdentifier returns 0 when no drawable matches, and clearing the image then keeps
            // a recycled row from showing the previous language's flag.
            if (src > 0) {
                binding.iconView.setImageResource(src)
            } else {
                binding.iconView.setImageDrawable(null)
            }
        }

        fun bindTitle(
            item: KeyboardLanguageItem,
            languageDataSource: TyperightLanguageDataSource,
            onTitleClick: (TyperightLanguage) -> Unit,
        ) {
            binding.setChecked(item.typerightLanguage.isEnabled)
            binding.setSelectedPosition(languageDataSource.getEnabledSubtypesCount())

            binding.titleView.text = item.typerightLanguage.subtype.title
            binding.descriptionView.text = item.typerightLanguage.subtype.description

            binding.descriptionView.setOnClickListener({
                onTitleClick(item.typerightLanguage)
            })
        }

        fun bindDialect(
            item: KeyboardLanguageItem,
            onDialectClick: (KeyboardLanguageItem) -> Unit
        ) {
            // Row clicks go to the callback, which in bindHolder also starts the animations.
            binding.containerLayout.setOnClickListener({
                onDialectClick(item)
            })

            // While an animation runs, a rebind leaves the height to it. Otherwise an enabled row
            // snaps titleLayout to its measured height, and a disabled one animates it down to 0.
            if (item.typerightLanguage.isEnabled) {
                if (animator?.isRunning == true) {
                    return
                }
                binding.titleLayout.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setHeight(binding.titleLayout.measuredHeight)
            } else {
                if (animator?.isRunning == true) {
                    return
                }
                animateExpand()
            }
        }

        fun animateExpand() {
            // Cancelling ends the old animator, whose end listener sets the field to null. The new
            // animator is stored only after that, so the field ends up holding it.
            animator?.cancel()

            binding.titleLayout.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Shrinks titleLayout from its measured height to 0 over 100 ms.
            val valueAnimator = ValueAnimator.ofInt(binding.titleLayout.measuredHeight, 0)
            valueAnimator.duration = 100L

            valueAnimator.addUpdateListener({ animation ->
                setHeight(animation.animatedValue as Int)
            })

            valueAnimator.addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit

                // Clearing the field on end lets bindDialect set heights directly again on the
                // next bind.
                override fun onAnimationEnd(animation: Animator) {
                    valueAnimator.cancel()
                    animator = null
                }
            })

            valueAnimator.start()

            animator = valueAnimator
        }

        fun animateCollapse() {
            animator?.cancel()

            binding.titleLayout.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The reverse of animateExpand: grows titleLayout from 0 to its measured height over
            // 100 ms.
            val valueAnimator = ValueAnimator.ofInt(0, binding.titleLayout.measuredHeight)
            valueAnimator.duration = 100L

            valueAnimator.addUpdateListener({ animation ->
                setHeight(animation.animatedValue as Int)
            })

            valueAnimator.addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    valueAnimator.cancel()
                    animator = null
                }
            })

            valueAnimator.start()

            animator = valueAnimator
        }

        fun setHeight(height: Int) {
            // Reassigning layoutParams requests a new layout so the height change shows on screen.
            // The cast requires titleLayout's parent to be a ConstraintLayout.
            val layoutParams = binding.titleLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = height
            binding.titleLayout.layoutParams = layoutParams
        }
    }
}
