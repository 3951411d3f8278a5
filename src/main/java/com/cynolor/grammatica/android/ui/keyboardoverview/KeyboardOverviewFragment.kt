/*
 * Shows the keyboard setup overview: the enabled languages, a status card and an animated hint,
 * all driven by KeyboardSettingsViewModel. On each resume, and whenever the system broadcasts an
 * input method change while the fragment is resumed, refreshState works out whether the keyboard
 * is the default, only enabled or not installed, and passes that to the view model. The view model
 * answers through events observed here, which rebind the status card, open system settings or the
 * keyboard picker, start the tutorial, or finish the activity with a result. Whether the screen
 * was opened from keyboard setup is read from the arguments and changes how the description is
 * shown.
 */
package com.cynolor.grammatica.android.ui.keyboardoverview

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.languagesupport.LanguageSettingsActivity
import com.cynolor.grammatica.android.ui.keyboardtutorial.KeyboardTutorialActivity
import app.review.InsetDividerDecoration
import javax.inject.Inject
import app.binding.KeyboardOverviewBinding
import app.di2.ViewModelFactory
import app.android.InputMethodUtils
import app.android.formatColoredText
import app.android.replaceUnderlines
import app.android.resolveAttributeResourceId
import app.android.tintDrawable
import app.android.withArguments
import keyboardsettings.LanguageAdapter
import keyboardsettings.KeyboardLayoutParams
import keyboardsettings.KeyboardSettingsViewModel
import app.keyboard.setup.KeyboardInstallState
import app.base.BaseFragment

class KeyboardOverviewFragment : BaseFragment() {

    companion object {

        /**
         * The flag is stored under "keyboard_entry_point", the same key onViewCreated reads back
         * into keyboardEntryPoint.
         */
        fun newInstance(fromKeyboardSetup: Boolean) = KeyboardOverviewFragment()
            .withArguments {
                putSerializable("keyboard_entry_point", fromKeyboardSetup)
            }
    }

    @Inject lateinit var viewModelFactory: ViewModelFactory

    private val keyboardViewModel: KeyboardSettingsViewModel by viewModels { viewModelFactory }

    /**
     * Stays false until onViewCreated reads the arguments; bindLayoutParams and refreshState both
     * depend on it.
     */
    private var keyboardEntryPoint = false

    private var _binding: KeyboardOverviewBinding? = null

    private val binding get() = _binding!!

    /**
     * Lazy creation keeps a single receiver, so onPause unregisters the same object that onResume
     * registered.
     */
    private val inputMethodReceiver by lazy {
        InputMethodReceiver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = KeyboardOverviewBinding.inflate(inflater, container, false)

        binding.setViewModel(keyboardViewModel)
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the receiver is active only while the
        // fragment is resumed.
        context?.unregisterReceiver(inputMethodReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on resume picks up changes made in system settings while this screen was in
        // the background.
        refreshState()
        val filter = IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED)
        context?.registerReceiver(inputMethodReceiver, filter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument bundle or key both fall back to false.
        keyboardEntryPoint = arguments?.getBoolean("keyboard_entry_point", false) ?: false

        val layouts = keyboardViewModel.getEnabledLanguages()
        // Languages are shown sorted by name. compareValues puts null names first.
        val adapter = LanguageAdapter(
            layouts.toList()
                .sortedWith { a, b -> compareValues(a.languageName, b.languageName) },
        )
        binding.firstSection.languageList.adapter = adapter

        context?.run {
            // The divider drawable has a left inset, and the decoration draws it between the rows
            // of the language list.
            val divider = InsetDividerDecoration(this, R.drawable.divider_with_left_inset)
            binding.firstSection.languageList.addItemDecoration(divider)
        }

        observeViewModel()
    }

    /**
     * Every observer is bound to the view lifecycle, so events stop reaching the binding once the
     * view is destroyed.
     */
    private fun observeViewModel() {
        keyboardViewModel.showSetupCardEvent.observe(viewLifecycleOwner, Observer<KeyboardLayoutParams> {
            bindLayoutParams(it)
        })

        keyboardViewModel.keyboardEnabledEvent.observe(viewLifecycleOwner, Observer<Unit> {
            showKeyboardPicker()
        })

        keyboardViewModel.keyboardNotEnabledEvent.observe(viewLifecycleOwner, Observer<Unit> {
            openInputMethodSettings()
        })

        keyboardViewModel.startTutorialEvent.observe(viewLifecycleOwner, Observer<Unit> {
            context?.let {
                startActivity(KeyboardTutorialActivity.createIntent(it))
            }
        })

        keyboardViewModel.closeEvent.observe(viewLifecycleOwner, Observer<Unit> {
            activity?.apply {
                // Closing reports RESULT_OK, while dismissing the tutorial below reports
                // RESULT_CANCELED with an openHomeScreen extra.
                setResult(Activity.RESULT_OK)
                finish()
            }
        })

        keyboardViewModel.dismissTutorialEvent.observe(viewLifecycleOwner, Observer<Unit> {
            activity?.apply {
                val intent = Intent().apply {
                    putExtra("openHomeScreen", true)
                }
                setResult(Activity.RESULT_CANCELED, intent)
                finish()
            }
        })
    }

    private fun openInputMethodSettings() {
        // Open input method settings
        startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
    }

    private fun openLanguageSettings(view: View?) {
            // Open language settings
            startActivity(LanguageSettingsActivity.createIntent(requireContext()))
    }

    private fun showKeyboardPicker() {
        activity?.run { InputMethodUtils.showInputMethodPicker2(this) }
    }

    /**
     * Fills the status card from resource ids carried in keyboardLayoutParams: the status text,
     * the colored and underlined tutorial text, and the icon tinted with the given tint.
     */
    fun bindLayoutParams(keyboardLayoutParams: KeyboardLayoutParams) {
        binding.firstSection.run {
            statusText.text = this@KeyboardOverviewFragment.getString(keyboardLayoutParams.keyboardStatusText)
            context?.run {
                val tutorialDescriptionText = getString(keyboardLayoutParams.startTutorialText)
                val formattedTutorialText = tutorialDescriptionText.formatColoredText(this, false)
                val colorPositive = resolveAttributeResourceId(R.attr.appColorPositive)
                formattedTutorialText.replaceUnderlines(this, colorPositive)
                tutorialDescription.text = formattedTutorialText
                val keyboard = ContextCompat.getDrawable(this, keyboardLayoutParams.keyboardStatusIcon)
                // The drawable is tinted in place and then shown
                keyboardIcon.setImageDrawable(keyboard?.apply { tintDrawable(this@run, keyboardLayoutParams.keyboardStatusIconTint) })
            }
            // The tutorial button's enabled state comes straight from the layout params.
            secondaryButton.isEnabled = keyboardLayoutParams.isStartTutorialButtonEnabled

            // When opened from keyboard setup, the description is plain text with no click action;
            // otherwise it is colored and tapping it opens language settings.
            if (keyboardEntryPoint) {
                keyboardDescription.text =
                    this@KeyboardOverviewFragment.getString(keyboardLayoutParams.descriptionText)
            } else {
                keyboardDescription.text = context?.run {
                    this@KeyboardOverviewFragment.getString(keyboardLayoutParams.descriptionText)
                        .formatColoredText(this, true)
                }
                keyboardDescription.setOnClickListener(this@KeyboardOverviewFragment::openLanguageSettings)
            }
        }

        // A null footerText leaves the current title text unchanged.
        keyboardLayoutParams.footerText?.let {
            binding.titleText.text = getString(it)
        }

    }

    /**
     * Order matters: a keyboard that is both enabled and the default matches the first branch and
     * yields ENABLED, not INSTALLED.
     */
    private fun getKeyboardStatus(activity: FragmentActivity) = when {
        InputMethodUtils.isDefaultInputMethod(activity) -> KeyboardInstallState.ENABLED
        InputMethodUtils.isInputMethodEnabled(activity) -> KeyboardInstallState.INSTALLED
        else -> KeyboardInstallState.NOT_INSTALLED
    }

    /**
     * Pushes the current install state and entry point to the view model, which answers through
     * the observed events, then reloads the onboarding GIF into the second section.
     */
    fun refreshState() {
        activity
            ?.run {
                keyboardViewModel.updateKeyboardState(getKeyboardStatus(this), keyboardEntryPoint)
            }

        // The dimension is converted to whole pixels, so a radius of 12.6 becomes 12.
        val cornerRadius = resources.getDimension(R.dimen.gif_rounded_corner_radius).toInt()
        Glide.with(this)
            .asGif()
            .load(R.raw.onboarding_enable_keyboard)
            .transform(RoundedCorners(cornerRadius))
            .into(binding.secondSection.iconView)
    }

    inner class InputMethodReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only input method changes trigger a refresh; any other action is ignored.
            if (Intent.ACTION_INPUT_METHOD_CHANGED == intent.action) {
                refreshState()
            }
        }
    }
}
