/*
 * The typed text lives in inputText, and rtl is derived from it. On each text change, rtl checks
 * whether the current language writes right to left. TextDirection and InputState give narrow
 * views onto these for bindings.
 */
package com.cynolor.grammatica.android.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.dialects.toWritingDirection
import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource
import com.cynolor.translationkit.dialects.Dialect

/**
 * The home editor: the text typed or pasted into the input, written right to left when the
 * current language is.
 */
class HomeViewModel(
    private val typerightLanguageDataSource: TyperightLanguageDataSource,
) : ViewModel() {

    /**
     * Two-way bound to the input by the layout's binding.
     */
    val inputText = MutableLiveData("")

    /**
     * The language is read only when the text changes, so rtl keeps its value after a language
     * switch until the next edit; the mapping runs only while rtl is observed.
     */
    private val rtl = inputText.map {
        typerightLanguageDataSource.getCurrentLanguage().dialectKey.toWritingDirection() == Dialect.WritingDirection.RIGHT_TO_LEFT
    }

    inner class TextDirection {
        fun isRtl(): LiveData<Boolean> = rtl
    }

    inner class InputState {
        fun setText(text: String) {
            inputText.value = text
        }
    }

    /**
     * Each call creates a new wrapper over the same LiveData.
     */
    fun textDirection() = TextDirection()

    fun inputState() = InputState()
}
