/*
 * Shows a full-width language list at the bottom of the screen, backed by LanguagePickerViewModel
 * through data binding. onCreate binds the layout to the view model, attaches an adapter over the
 * view model's languages, resizes the window and then subscribes to two view model events. A
 * language change closes the picker. A dismiss event opens the language settings screen and closes
 * the picker.
 */
package com.cynolor.grammatica.android.keyboard.languagepicker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.languagesupport.LanguageSettingsActivity
import app.binding.LanguagePickerBinding
import app.languages.LanguageAdapter
import app.languages.LanguagePickerViewModel

class LanguagePickerActivity : BaseActivity() {

    /**
     * Created lazily on first read, which happens in onCreate at setLanguageModel, so
     * viewModelFactory must be assigned before then or the lateinit read throws.
     */
    val viewModel: LanguagePickerViewModel by viewModels { viewModelFactory }
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var binding: LanguagePickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language_picker)
        // Setting the lifecycle owner lets LiveData used in the layout update the views while this
        // activity is active.
        binding.lifecycleOwner = this
        binding.setLanguageModel(viewModel)

        // The adapter gets the view model as well as the list, so the rows can pass the user's
        // choice back to it.
        binding.languageList.adapter = LanguageAdapter(viewModel, viewModel.languages)

        // MATCH_PARENT width with WRAP_CONTENT height makes the window span the screen width but
        // only as tall as the list needs.
        window.attributes.let {
            it.x = 0
            it.y = 0
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = it
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        // Both observers are tied to this activity's lifecycle, so events are only handled while
        // it is at least started.
        viewModel.languageChangedEvent.observe(this) { finishPicker() }
        viewModel.dismissEvent.observe(this) { openLanguageSettingsAndFinish() }
    }

    private fun finishPicker() = finish()

    private fun openLanguageSettingsAndFinish() {
        // The settings activity is started before finish, so it opens as the picker closes.
        startActivity(LanguageSettingsActivity.createIntent(this))
        finish()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LanguagePickerActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }
}
