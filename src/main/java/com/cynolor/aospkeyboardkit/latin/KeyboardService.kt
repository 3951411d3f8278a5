/*
 * Connects the keyboard view to the editor across the input-method lifecycle. onCreate builds the
 * InputLogic before anything else uses it. onCreateInputView finds the keyboard view and applies
 * any subtype chosen earlier. onStartInputView reloads settings for the new editor and resets the
 * logic. Key codes flow from onCodeInput through handleKeyCode to onInputEvent, with the shift
 * state recomputed after each. Selection changes feed handleSelectionUpdate. currentSubtype,
 * settings and keyboardView are shared across these calls, and every view call tolerates the view
 * being absent.
 */
package com.cynolor.aospkeyboardkit.latin

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import app.gesture.InputLogic
import app.ime.DaggerInputMethodService
import app.input.EditorFilter
import app.settings.AppSettings
import com.cynolor.aospkeyboardkit.event.PendingEvent
import com.cynolor.aospkeyboardkit.event.ResultBuilder
import com.cynolor.aospkeyboardkit.keyboard.KeyCodes
import com.cynolor.aospkeyboardkit.keyboard.KeyboardActionListener
import com.cynolor.aospkeyboardkit.keyboard.KeyboardSubtype
import com.cynolor.aospkeyboardkit.keyboard.MainKeyboardView
import prefs.getDeviceSharedPreferences
import com.cynolor.grammatica.android.R

/**
 * The input method: shows the keyboard (R.layout.input_view with a [MainKeyboardView] in it) and
 * turns the keys it sends into edits of the current editor. A key goes first to [handleKeyCode]
 * (keys that only change the keyboard), then as a [PendingEvent] to [onInputEvent], which runs it
 * through the [InputLogic] against the current input connection.
 */
abstract class KeyboardService : DaggerInputMethodService(), KeyboardActionListener {

    /** Moves the cursor by a number of characters, left or right. */
    fun interface ResultHolder {
        fun moveCursor(left: Boolean, count: Int)
    }

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var inputLogic: InputLogic
        private set

    /**
     * Stays null when the inflated layout holds no MainKeyboardView; calls to the view then do
     * nothing.
     */
    var keyboardView: MainKeyboardView? = null
        private set

    /** The keyboard shown, or to be shown once the view exists. */
    var currentSubtype: KeyboardSubtype? = null
        private set

    /**
     * Cached per editor: replaced on each onStartInputView, loaded lazily by currentSettings if a
     * key comes first.
     */
    private var settings: AppSettings? = null

    /** The keyboards of this input method that the user has enabled in the system settings. */
    val enabledSubtypes: Set<KeyboardSubtype>
        get() {
            // This service's InputMethodInfo is found by package and class name; without it, or
            // without the system service, the set is empty.
            val imm = getSystemService(InputMethodManager::class.java) ?: return emptySet()
            val info = imm.inputMethodList.firstOrNull {
                it.packageName == packageName && it.serviceName == javaClass.name
            } ?: return emptySet()
            // true also counts subtypes the system enables implicitly; subtypes lacking the
            // layout-set extra are dropped.
            return imm.getEnabledInputMethodSubtypeList(info, true).mapNotNull { subtype ->
                subtype.extraValueOf(LAYOUT_SET_KEY)?.let { KeyboardSubtype(subtype.locale, it) }
            }.toSet()
        }

    /**
     * Null when the extra key is absent, so callers can skip such subtypes.
     */
    private fun android.view.inputmethod.InputMethodSubtype.extraValueOf(key: String): String? =
        if (containsExtraValueKey(key)) getExtraValueOf(key) else null

    override fun onCreate() {
        super.onCreate()
        inputLogic = InputLogic(this)
    }

    override fun onCreateInputView(): View {
        // The keyboard's views live in this service's context (their lifecycle owner), as on a device.
        val view = layoutInflater.cloneInContext(this).inflate(R.layout.input_view, null)
        // The listener is set before the subtype, and a subtype chosen while no view existed is
        // applied here.
        keyboardView = view.findKeyboardView()?.also { keyboard ->
            keyboard.keyboardActionListener = this
            currentSubtype?.let { keyboard.setSubtype(it) }
        }
        return view
    }

    /**
     * Depth-first over the children in order; the first MainKeyboardView found wins.
     */
    private fun View.findKeyboardView(): MainKeyboardView? {
        if (this is MainKeyboardView) return this
        if (this is ViewGroup) {
            for (i in 0 until childCount) {
                getChildAt(i).findKeyboardView()?.let { return it }
            }
        }
        return null
    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        // Reloaded on each start because the EditorFilter depends on the new editor's EditorInfo.
        settings = loadSettings(info)
        inputLogic.reset()
        // Until the app shows a language, the keyboard is the system's current subtype of this method.
        if (currentSubtype == null) systemSubtype()?.let { showSubtype(it) }
        updateShiftState()
    }

    /**
     * Null when there is no current subtype or it carries no layout-set extra.
     */
    private fun systemSubtype(): KeyboardSubtype? =
        getSystemService(InputMethodManager::class.java)?.currentInputMethodSubtype?.let { subtype ->
            subtype.extraValueOf(LAYOUT_SET_KEY)?.let { KeyboardSubtype(subtype.locale, it) }
        }

    override fun onFinishInputView(finishingInput: Boolean) {
        super.onFinishInputView(finishingInput)
        inputLogic.finishInput()
        keyboardView?.cancelAllPointers()
    }

    override fun onUpdateSelection(
        oldSelStart: Int,
        oldSelEnd: Int,
        newSelStart: Int,
        newSelEnd: Int,
        candidatesStart: Int,
        candidatesEnd: Int
    ) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd)
        // A selection the re-casing did not set itself ends the re-casing.
        if (!inputLogic.wordComposer.isSameRange(newSelStart, newSelEnd)) {
            inputLogic.handleSelectionUpdate(newSelStart, newSelEnd)
        }
        updateShiftState()
    }

    private fun loadSettings(info: EditorInfo?): AppSettings =
        AppSettings(getDeviceSharedPreferences(this), resources, EditorFilter(info))

    /**
     * Falls back to the current editor's info when a key arrives before onStartInputView stored
     * settings.
     */
    private fun currentSettings(): AppSettings =
        settings ?: loadSettings(currentInputEditorInfo).also { settings = it }

    /**
     * A key of the keyboard view. After it the shift state follows the editor again: a one-key
     * shift ends with the character it applied to.
     */
    override fun onCodeInput(code: Int, x: Int, y: Int, isKeyRepeat: Boolean) {
        // A keyboard-only key ends here: no event is processed and the shift state is not updated.
        if (handleKeyCode(code)) return
        onInputEvent(PendingEvent.createKeyCodeEvent(code, x, y, isKeyRepeat))
        // Only positive codes count as typed characters; zero and negative codes skip this.
        if (code > 0) keyboardView?.onCharacterTyped()
        // Runs after every key, even when onInputEvent already updated the shift state.
        updateShiftState()
    }

    /**
     * Keys that only change the keyboard: the symbols page and caps lock are handled here (true);
     * shift also toggles the keyboard's shift but still goes on as an event (false), as does every
     * other key.
     */
    open fun handleKeyCode(requestCode: Int): Boolean {
        return when (requestCode) {
            KeyCodes.SWITCH_SYMBOLS -> {
                // Without a view this yields false, so MODE_LETTERS is reported.
                val symbols = keyboardView?.toggleSymbols() ?: false
                onModeChanged(if (symbols) MODE_SYMBOLS else MODE_LETTERS, keyboardView?.isShifted ?: false)
                true
            }
            KeyCodes.CAPS_LOCK -> {
                // Toggles the same way as shift, but returns true, so no event follows.
                keyboardView?.toggleShift()
                true
            }
            KeyCodes.SHIFT -> {
                keyboardView?.toggleShift()
                false
            }
            else -> false
        }
    }

    /** Runs the event against the editor, then updates the shift state when it asks for it. */
    open fun onInputEvent(event: PendingEvent) {
        val result = inputLogic.processEvents(currentSettings(), event)
        // The shift state is updated only when the result asks for it; onCodeInput updates it
        // again anyway.
        if (result.requiredShiftUpdate != ResultBuilder.SHIFT_NO_UPDATE) {
            updateShiftState()
        }
    }

    /** The keyboard switched between letters and symbols. */
    open fun onModeChanged(mode: Int, flag: Boolean) = Unit

    /** Shifts the letters when the editor wants a capital at the cursor. */
    fun updateShiftState() {
        // Without a subtype the shift state is left as it is.
        val layoutSet = currentSubtype?.keyboardLayoutSet ?: return
        // Any nonzero caps flag turns auto-shift on.
        keyboardView?.setAutoShift(inputLogic.getCapsFlags(currentSettings(), layoutSet) != 0)
    }

    /** Makes the subtype the keyboard shown, with its language on the space bar. */
    fun showSubtype(subtype: KeyboardSubtype) {
        // Stored even with no view yet, so onCreateInputView can apply it later.
        currentSubtype = subtype
        keyboardView?.setSubtype(subtype)
        updateShiftState()
    }

    /** Lays out the subtype's keyboard ahead of use. */
    fun prepareSubtype(subtype: KeyboardSubtype) {
        keyboardView?.prepare(subtype)
    }

    /** Takes a changed subtype in: shown again when it is the current one, else prepared. */
    fun applySubtype(subtype: KeyboardSubtype) {
        // Equality decides: the current subtype is re-shown, any other is only laid out.
        if (subtype == currentSubtype) showSubtype(subtype) else prepareSubtype(subtype)
    }

    /** True when the editor reports a cursor position (its text can be followed). */
    fun hasSelection(): Boolean = inputLogic.textConnection.getSelectionStart() >= 0

    /** Enter without an editor action: the editor's default action, else an enter key press. */
    fun performEnter() {
        // sendDefaultEditorAction returns false when the editor has no default action; a down and
        // up of KEYCODE_ENTER is then sent instead.
        if (!sendDefaultEditorAction(true)) {
            sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER)
        }
    }

    /** Hides the keyboard. */
    fun closeKeyboardRequest() {
        requestHideSelf(0)
    }

    /** Opens the settings screen the input method declares in its metadata. */
    fun openKeyboardRequest() {
        val imm = getSystemService(InputMethodManager::class.java) ?: return
        // Same lookup as enabledSubtypes; nothing opens when the method declares no settings
        // activity.
        val settingsActivity = imm.inputMethodList.firstOrNull {
            it.packageName == packageName && it.serviceName == javaClass.name
        }?.settingsActivity ?: return
        startActivity(
            Intent(Intent.ACTION_MAIN)
                .setClassName(packageName, settingsActivity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }

    companion object {
        /**
         * Values passed to onModeChanged.
         */
        const val MODE_LETTERS = 0
        const val MODE_SYMBOLS = 1
        /**
         * Subtype extra naming the layout set; subtypes without it are ignored.
         */
        private const val LAYOUT_SET_KEY = "KeyboardLayoutSet"
    }
}
