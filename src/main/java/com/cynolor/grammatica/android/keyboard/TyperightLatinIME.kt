/*
 * Runs the keyboard as an input-method service on top of KeyboardService and wires its data-bound
 * view to a KeyboardViewModel. Key events and gestures go to the view model, and its LiveData
 * streams come back here to commit text, switch subtypes, open activities and bind emoji pages.
 * Editor text is read through the current input connection into TextInput snapshots. These are
 * stored in lastTextInput and pushed to the view model, and its keyboardEvents are written back as
 * diffs against that snapshot. The binding exists only after onCreateInputView, which also
 * attaches the observers, once per service.
 */
package com.cynolor.grammatica.android.keyboard

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import analytics.TriggerEvent
import app.binding.MainScreenBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.keyboard.languagepicker.LanguagePickerActivity
import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource
import com.cynolor.grammatica.android.ui.NavigationActivity
import com.cynolor.grammatica.android.ui.keyboardtutorial.TutorialView
import com.cynolor.grammatica.android.ui.whatsnew.NewsDetailsActivity
import com.cynolor.grammatica.android.ui.whatsnew.NewsOverlayView
import com.cynolor.subscriptionuikit.activity.ProActivity
import com.cynolor.translationkit.dialects.Dialect
import app.network.ConnectivityLiveData
import app.emoji.EmojiCategoryAdapter
import com.cynolor.aospkeyboardkit.event.PendingEvent
import com.cynolor.aospkeyboardkit.keyboard.KeyboardSubtype
import com.cynolor.aospkeyboardkit.keyboard.MainKeyboardView
import app.android.applyTextDiff
import app.android.toLocaleTag
import javax.inject.Inject
import app.keyboard.ActiveState
import app.keyboard.IdleState
import app.keyboard.KeyboardFeature
import app.keyboard.KeyboardViewModel
import app.keyboard.SwipeDirection
import app.keyboard.TextInput
import app.emoji.EmojiItem
import com.cynolor.aospkeyboardkit.labels.LanguageLabels
import app.calviria.TyperightLanguage
import com.cynolor.aospkeyboardkit.latin.KeyboardService
import app.license.LicenseChangeProcessor
import logging.Logger
import app.tracking.PaywallSource
import prompt.SettingsPrompt
import settings.UserSettings
import app.sync.SyncScheduler
import app.toolbar.KeyboardTrigger
import app.translation.TranslationState

class TyperightLatinIME : KeyboardService() {

    /**
     * The viewModel lazy initializer reads viewModelFactory, so this must be injected before
     * viewModel is first touched, or lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var userSettings: UserSettings
    @Inject
    lateinit var newsRepository: SettingsPrompt
    @Inject
    lateinit var licenseChangeProcessor: LicenseChangeProcessor
    @Inject
    lateinit var typerightLanguageDataSource: TyperightLanguageDataSource

    /**
     * Null until onCreateInputView binds the view; every use is null-safe, so callbacks arriving
     * earlier simply do nothing to the UI.
     */
    private var binding: MainScreenBinding? = null
    /**
     * Last text and selection known to be in the editor; onTextInputUpdated diffs against it, and
     * it stays null until the first input view starts or a selection update arrives.
     */
    private var lastTextInput: TextInput? = null
    private var emojiPagerAdapter: EmojiCategoryAdapter? = null
    /**
     * Set once observeViewModel has run, so a recreated input view does not register a second set
     * of observers.
     */
    private var observersAttached = false
    /**
     * Scoped to this service as ViewModelStoreOwner, so every recreated input view shares the same
     * view model instance.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[KeyboardViewModel::class.java] }
    private val helper by lazy { ConnectivityLiveData(this) }

    /**
     * Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK also
     * clears any task the activity already has.
     */
    private fun startProActivity(it: PaywallSource) {
        val intent = ProActivity.createIntentForTrigger(this, it)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Discards each value; it only gives activeLanguageLive an observer so the LiveData is active
     * while the service lifecycle is started.
     */
    private fun ignoreLanguageChange(t: TyperightLanguage) = Unit

    /**
     * A null dialect falls back to the current language's subtype; otherwise the subtype label is
     * built from the dialect key's locale tag.
     */
    private fun applyDialectSelection(dialect: Dialect?) {
        if (dialect == null) {
            showSubtype(typerightLanguageDataSource.getCurrentLanguage().subtype)
        } else {
            showSubtype(LanguageLabels.labelFor(dialect.key.toLocaleTag(), resources))
        }
    }

    /**
     * For [en, de, fr], en is shown and de and fr are prepared; an empty list changes nothing.
     */
    private fun onEnabledLanguagesChanged(listOfEnabledLanguages: List<TyperightLanguage>) {
        // The first enabled language becomes the active one, the rest are only prepared.
        listOfEnabledLanguages.mapIndexed { i, it ->
            if (i == 0) { showSubtype(it.subtype) } else { prepareSubtype(it.subtype) }
        }
    }

    private fun onSelectedLanguageChanged(t: TyperightLanguage) {
        applySubtype(t.subtype)
    }

    /**
     * Applies every subtype from the view model in list order; an empty list applies none.
     */
    private fun onSubtypesChanged(listOfSubtypes: List<KeyboardSubtype>) {
        listOfSubtypes.forEach { applySubtype(it) }
    }

    private fun onLanguageChanged(t: TyperightLanguage) {
        Logger.log("LANGUAGE CHANGED: ${t.dialectKey.value}")
        showSubtype(t.subtype)
    }

    private fun ignoreFirstToggle(b: Boolean?) = Unit
    private fun ignoreSecondToggle(b: Boolean?) = Unit

    /**
     * A null connectivity value is forwarded unchanged, so networkAvailable can become null.
     */
    private fun onToggleChanged(b: Boolean?) {
        viewModel.networkAvailable.value = b
    }

    /**
     * newCursorPosition 1 places the cursor just after the emoji; because this goes through the
     * overridden getCurrentInputConnection, emojis land in the translation field while it is being
     * typed into.
     */
    private fun commitEmoji(emoji: String) {
        getCurrentInputConnection()?.commitText(emoji, 1)
    }

    private fun onCloseRequested(it: Unit) {
        closeKeyboardRequest()
    }

    private fun onOpenRequested(it: Unit) {
        openKeyboardRequest()
    }

    /**
     * Writes the view model's new text to the editor as a diff from the last snapshot, then
     * records it only if the selection did not move. Example: previous ("helo", 4, 4) and updated
     * ("hello", 4, 4) are recorded. Updated ("hello", 5, 5) is not, and lastTextInput keeps the
     * old value until onUpdateSelection re-reads the editor and calls setLastTextInput.
     */
    private fun onTextInputUpdated(updatedTextInput: TextInput) {
        val previous = lastTextInput
        getCurrentInputConnection()?.applyTextDiff(previous, updatedTextInput)
        // Without a baseline the diff is applied but nothing is recorded.
        if (previous == null) {
            return
        }
        if (updatedTextInput.selectionEnd == previous.selectionEnd) {
            if (updatedTextInput.selectionStart == previous.selectionStart) {
                setLastTextInput(updatedTextInput)
            }
        }
    }

    private fun onToolbarReset(it: Unit) {
        binding?.toolbar?.resetState()
    }

    /**
     * Missing "recent_emojis" or "emojis" entries become empty lists. A fresh adapter replaces the
     * stored one, so later updateEmojiList calls reach the pages now on screen.
     */
    private fun bindEmojiPages(emojis: Map<String, List<EmojiItem>>) {
        val recent = emojis["recent_emojis"] ?: emptyList()
        val all = emojis["emojis"] ?: emptyList()
        val adapter = EmojiCategoryAdapter(viewModel, recent, all)
        emojiPagerAdapter = adapter
        binding?.navigationBinding?.categoryPager?.apply {
            this.adapter = adapter
            binding?.navigationBinding?.emojiTabs?.let { tabLayout ->
                TabLayoutMediator(tabLayout, this) { tab, i ->
                    when(i) {
                        0 -> tab.icon = ContextCompat.getDrawable(context, R.drawable.ic_emoji_recent)
                        1 -> tab.icon = ContextCompat.getDrawable(context, R.drawable.ic_emoji_smileys_people)
                        2 -> tab.icon = ContextCompat.getDrawable(context, R.drawable.ic_emoji_animals_nature)
                        3 -> tab.icon = ContextCompat.getDrawable(context, R.drawable.ic_emoji_food_drink)
                        4 -> tab.icon = ContextCompat.getDrawable(context, R.drawable.ic_emoji_travel)
                        5 -> tab.icon = ContextCompat.getDrawable(context, R.drawable.ic_emoji_activities)
                        6 -> tab.icon = ContextCompat.getDrawable(context, R.drawable.ic_emoji_objects)
                        7 -> tab.icon = ContextCompat.getDrawable(context, R.drawable.ic_emoji_symbols)
                        8 -> tab.icon = ContextCompat.getDrawable(context, R.drawable.ic_emoji_flags)
                    }
                }.attach()
            }
        }
    }

    /**
     * Null lists are ignored, and updates arriving before bindEmojiPages has created an adapter
     * are dropped.
     */
    private fun updateEmojiList(list: List<EmojiItem>?) {
        list?.let {
            emojiPagerAdapter?.recentEmojis = it
        }
    }

    private fun openLanguagePicker(it: Unit) {
        startActivity(LanguagePickerActivity.createIntent(this))
    }

    private fun logFeatureActive(b: Boolean?) {
        Logger.log("FEATURE typeright is active: $b")
    }

    private fun openNavigation(it: Unit) {
        // The keyboard window is hidden before the app's navigation screen is launched over the
        // editor.
        hideWindow()
        startActivity(NavigationActivity.createIntent(this))
    }

    /**
     * Every observer uses the service as lifecycle owner, so values are delivered only while its
     * lifecycle is at least started and observers are removed when it is destroyed.
     */
    private fun observeViewModel() {
        viewModel.keyboardEvents.observe(this@TyperightLatinIME, ::onTextInputUpdated)
        typerightLanguageDataSource.getSelectedLanguage().observe(this@TyperightLatinIME, ::onLanguageChanged)
        viewModel.inputLanguageSelected.observe(this@TyperightLatinIME, ::ignoreFirstToggle)
        viewModel.isLoading.observe(this@TyperightLatinIME, ::ignoreSecondToggle)
        helper.observe(this@TyperightLatinIME, ::onToggleChanged)
        viewModel.emojiSelections.observe(this@TyperightLatinIME, ::commitEmoji)
        viewModel.hideKeyboardEvent.observe(this@TyperightLatinIME, ::onCloseRequested)
        viewModel.settingsEvent.observe(this@TyperightLatinIME, ::onOpenRequested)
        viewModel.translationInsertedEvent.observe(this@TyperightLatinIME, ::onToolbarReset)
        viewModel.emojiData.observe(this@TyperightLatinIME, ::bindEmojiPages)
        // emojisLive is nullable; if it is null when this runs it is never observed, since this
        // method runs only once.
        viewModel.emojisLive?.observe(this@TyperightLatinIME, ::updateEmojiList)
        viewModel.longPressEvent.observe(this@TyperightLatinIME, ::openLanguagePicker)
        viewModel.isSessionActive.observe(this@TyperightLatinIME, ::logFeatureActive)
        viewModel.openAppEvent.observe(this@TyperightLatinIME, ::openNavigation)
        viewModel.upgradeEvent.observe(this@TyperightLatinIME, ::startProActivity)
        viewModel.translationSourceDialect.observe(this@TyperightLatinIME, ::applyDialectSelection)
        viewModel.activeLanguageLive.observe(this@TyperightLatinIME, ::ignoreLanguageChange)
        typerightLanguageDataSource.getEnabledLanguages().observe(this@TyperightLatinIME, ::onEnabledLanguagesChanged)
        typerightLanguageDataSource.getChangedLanguage().observe(this@TyperightLatinIME, ::onSelectedLanguageChanged)
        viewModel.enabledLanguages.observe(this@TyperightLatinIME, ::onSubtypesChanged)
    }

    private fun setupViews() {
        // Giving the binding the view model and a lifecycle owner lets layout expressions follow
        // the view model's LiveData.
        binding?.let {
            it.setViewModel(viewModel)
            it.setLifecycleOwner(this@TyperightLatinIME)
            // Swipes and long presses on the space bar, and every key press, go to the view model.
            it.keyboardView.gestureListener = object : MainKeyboardView.GestureListener {
                override fun onSwipe(direction: SwipeDirection) = viewModel.onSwipe(direction)
                override fun onLongPress() = viewModel.onLongPress()
                override fun onKeyPressed() = viewModel.onKeyPressed()
            }
        }
    }

    /**
     * Skipping and finishing the tutorial both dismiss it; the news overlay's primary action opens
     * details and then runs the secondary action, so either choice saves the option and dismisses
     * the overlay.
     */
    private fun setupTutorialAndNews() {
        binding?.tutorialView?.apply {
            listener = object : TutorialView.Listener {
                override fun onPageScrolled(position: Int, progress: Float) = Unit
                override fun onSkipConfirmed() {
                    this@TyperightLatinIME.viewModel.dismissTutorial()
                }

                override fun onFinished() {
                    this@TyperightLatinIME.viewModel.dismissTutorial()
                }
            }
        }

        binding?.newsOverlay?.apply {
            listener = object : NewsOverlayView.NewsOverlayListener {
                override fun onPrimaryAction() {
                    startActivity(NewsDetailsActivity.createIntent(this@TyperightLatinIME).apply {
                        // The same flags as startProActivity, needed because the activity is
                        // started from the service.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                    onSecondaryAction()
                }

                override fun onSecondaryAction() {
                    newsRepository.saveActiveOption()
                    this@TyperightLatinIME.viewModel.dismissWhatsNew()
                }
            }
        }
    }

    override fun onCreate() {
        // Applied before super.onCreate so anything the base creates during onCreate uses this
        // theme.
        setTheme(R.style.Theme_Typeright_Keyboard)
        super.onCreate()
    }

    override fun onInputEvent(event: PendingEvent) {
        // The view model sees each event first and receives a callback to the base handling; an
        // event it never passes on is never handled by the base class.
        viewModel.onKeyEvent(event) {
            super.onInputEvent(it)
        }
    }

    override fun handleKeyCode(requestCode: Int): Boolean {
        // The three negative codes are routed to view-model state changes and paste; all other
        // codes keep the base behaviour.
        return when (requestCode) {
            -17 -> viewModel.setState(ActiveState.instance)
            -16 -> viewModel.setState(IdleState.instance)
            -15 -> viewModel.triggerPasteAction()
            else -> super.handleKeyCode(requestCode)
        }
    }

    override fun onModeChanged(mode: Int, flag: Boolean) {
        // Outside the translation feature a mode change resets the toolbar and marks the user as
        // paused; the base call always happens afterwards.
        if (viewModel.keyboardFeatureLive.value != KeyboardFeature.TRANSLATION) {
            binding?.toolbar?.resetState()
            viewModel.userPausedInteracting()
        }
        super.onModeChanged(mode, flag)
    }

    override fun onCreateInputView(): View {
        val view = super.onCreateInputView()
        // Assumes the base view's root was inflated from the layout behind MainScreenBinding.
        binding = DataBindingUtil.bind<MainScreenBinding>(view)
        setupViews()
        // A stored value of 0 means no launch yet: the trigger is logged and the time stored. On
        // every later creation the tutorial is dismissed, so it stays only on the first launch.
        if (userSettings.firstKeyboardLaunch == 0L) {
            Logger.logEvent(TriggerEvent(KeyboardTrigger.TriggerType.KEYBOARD))
            userSettings.firstKeyboardLaunch = System.currentTimeMillis()
        } else {
            viewModel.dismissTutorial()
        }

        // Sync is rescheduled each time the input view is created.
        SyncScheduler.scheduleReplacing(this.application)

        newsRepository.applyPendingReset()
        setupTutorialAndNews()

        // Observers live as long as the service, so they are added once; a recreated view only
        // needs the current emoji pages bound to it.
        if (!observersAttached) {
            observeViewModel()
            observersAttached = true
        } else {
            viewModel.emojiData.value?.let(::bindEmojiPages)
        }
        return view
    }

    override fun onFinishInputView(finishingInput: Boolean) {
        Logger.log("TYPERIGHT IME onFinishInputView with finishingInput=$finishingInput")
        super.onFinishInputView(finishingInput)
        // The view model is told to start input, and the toolbar is reset, after the base class
        // finishes the view.
        viewModel.startInput()
        binding?.toolbar?.resetState()
    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        Logger.log("TYPERIGHT IME onStartInputView with restarting = $restarting package = ${info?.packageName}")
        super.onStartInputView(info, restarting)
        binding?.toolbar?.resetState()
        viewModel.updateKeyboardEnabledSubtypes(enabledSubtypes)
        licenseChangeProcessor.refresh()
        SyncScheduler.scheduleUserOneTimeSync(this)

        // True only when the editor belongs to this app's own package.
        viewModel.inputSwitchEnabled.value = info?.packageName == packageName
        viewModel.grammarFeaturesVisible.value = false
        // With a selection the text is read at the editor's initial selection; otherwise an empty
        // snapshot at 0,0 becomes the baseline and the session is marked inactive.
        if (hasSelection()) {
            viewModel.isSessionActive.value = true
            info?.let {
                updateSelectionText(it.initialSelStart, it.initialSelEnd)
            }
        } else {
            viewModel.isSessionActive.value = false
            setLastTextInput(TextInput("", 0, 0))
        }
    }

    override fun onUpdateSelection(
        oldSelStart: Int,
        oldSelEnd: Int,
        newSelStart: Int,
        newSelEnd: Int,
        candidatesStart: Int,
        candidatesEnd: Int
    ) {
        super.onUpdateSelection(
            oldSelStart,
            oldSelEnd,
            newSelStart,
            newSelEnd,
            candidatesStart,
            candidatesEnd
        )
        // Mirrors onStartInputView but uses the new selection bounds reported by the callback.
        if (hasSelection()) {
            viewModel.isSessionActive.value = true
            updateSelectionText(newSelStart, newSelEnd)
        } else {
            viewModel.isSessionActive.value = false
            setLastTextInput(TextInput("", 0, 0))
        }
    }

    // While typing into the translation field, text goes to the toolbar's own connection.
    override fun getCurrentInputConnection(): InputConnection? {
        // The translation state decides the target, so commits, diffs and text reads all switch
        // together.
        return if (viewModel.translationState.value == TranslationState.TYPING) {
            binding?.toolbar?.translationInputConnection
        } else {
            super.getCurrentInputConnection()
        }
    }

    /**
     * The only place lastTextInput changes, keeping it and the view model's copy in step.
     */
    private fun setLastTextInput(textInput: TextInput) {
        lastTextInput = textInput
        viewModel.onTextInputChanged(textInput)
    }

    private fun updateSelectionText(newSelStart: Int, newSelEnd: Int) {
        // Without readable editor text nothing is recorded. Example: text "abc" with selection (2,
        // 5) fails because 5 > 3, so the snapshot becomes ("abc", 3, 3).
        editorText?.let { raw ->
            var safeStart = newSelStart
            var safeEnd = newSelEnd
            // An invalid selection falls back to a cursor at the end of the text.
            if (safeStart < 0 || safeEnd < 0 || safeEnd > raw.length || safeStart > raw.length || safeStart > safeEnd) {
                safeStart = raw.length
                safeEnd = raw.length
            }
            setLastTextInput(TextInput(raw, safeStart, safeEnd))
        }
    }

    /**
     * Reads the whole extracted text with flags 0 through the overridden connection, so during
     * translation typing it reads the toolbar's field; null when there is no connection or no
     * extracted text.
     */
    private val editorText: String?
        get() = getCurrentInputConnection()?.getExtractedText(ExtractedTextRequest(), 0)
            ?.text?.toString()

}
