/*
 * Shows a list of source dialects bound to a KeyboardViewModel and rebuilds it when the view
 * becomes visible. refreshSourceDialects reads the current keyboard dialect pair. It lists the
 * dialects that support keyboard translation, except those of the target language, and sorts them
 * by localized language name. It then installs a new adapter that is given the current source key.
 * The apply button closes the language picker through the view model.
 */
package com.cynolor.grammatica.android.ui.translation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynolor.translationkit.dialects.Dialect
import com.cynolor.translationkit.dialects.DialectPair
import app.injection2.InjectionException
import app.binding.DialectPickerBinding
import logging.Logger
import app.android.findLifecycleOwner
import app.keyboard.KeyboardViewModel
import app.dialects2.DialectsAdapter

@SuppressLint("ClickableViewAccessibility")
class DialectPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: DialectPickerBinding =
        DialectPickerBinding.inflate(LayoutInflater.from(context), this, true)

    var viewModel: KeyboardViewModel?
        get() = binding.viewModel
        set(value) {
            binding.viewModel = value
        }

    private fun onSwapClick(view: View) {
        viewModel?.closeLanguagePicker()
    }

    private fun onNoopClick(view: View) {}

    var lastDialectPair: DialectPair? = null
    fun refreshSourceDialects() {
        // Nothing is built until a viewModel has been set.
        val viewModel = viewModel ?: return
        val pair = viewModel.typerightLanguageDataSource.getKeyboardDialectPair()
        // Skips the rebuild when the pair equals the last one, so showing the view again with an
        // unchanged pair keeps the existing adapter.
        if (lastDialectPair == pair) return
        lastDialectPair = pair

        val localizedDialects = viewModel.dialectDataSource
            .getDialectsWithFeature(Dialect.Feature.KEYBOARD_TRANSLATION)
            .filter { it.language != pair.target.language }
            .sortedWith(LocalizedNameComparator())
        val adapter = DialectsAdapter(context, localizedDialects, pair.source.key, viewModel.typerightLanguageDataSource)

        with(binding.listSourceDialect) {
            layoutManager = LinearLayoutManager(this@DialectPickerView.context)
            this.adapter = adapter
        }

        binding.applyButton.setOnClickListener(::onSwapClick)
        binding.emptyView.setOnClickListener(::onNoopClick)
    }

    private inner class LocalizedNameComparator : Comparator<Dialect> {
        override fun compare(a: Dialect, b: Dialect): Int {
            return compareValues(a.localizedLanguageName, b.localizedLanguageName)
        }
    }

    private fun observeLifecycle(owner: LifecycleOwner) {
    }

    private fun attachLifecycle(owner: LifecycleOwner) {
        observeLifecycle(owner)
    }

    override fun onAttachedToWindow() {
        Logger.log("DIALECT PICKER VIEW onAttached")
        super.onAttachedToWindow()
        (findLifecycleOwner() ?: throw InjectionException()).let {
            attachLifecycle(it)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        Logger.log("DIALECT PICKER VIEW onVisibilityChanged. Visible: ${visibility == View.VISIBLE}")
        if (visibility == View.VISIBLE) {
            refreshSourceDialects()
        }

        // The list takes the visibility passed in, which can come from an ancestor's change
        // (changedView) as well as from this view's own change.
        binding.listSourceDialect.visibility = visibility
    }
}
