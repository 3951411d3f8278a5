/*
 * Base class for keyboard tests. Before each test it brings up the input method service on an
 * EditText's connection and puts its input view in a window. Its helpers tap keys at their
 * centres, type strings, wait out the app's pause and search the input view's tree. Each tap is
 * sent to the keyboard view as MotionEvents. The main looper is then advanced and the EditText's
 * new selection is passed to the service, because nothing else reports it here. The lateinit
 * fields are set in startKeyboard and must not be read before it. selection and lastKeyAt carry
 * state from one tap to the next.
 */
package jobs

import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.keyboard.KeyboardViewModel
import com.cynolor.aospkeyboardkit.keyboard.Key
import com.cynolor.aospkeyboardkit.keyboard.KeyCodes
import com.cynolor.aospkeyboardkit.keyboard.MainKeyboardView
import com.cynolor.grammatica.android.MainApplication
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.keyboard.TyperightLatinIME
import com.cynolor.grammatica.android.ui.toolbar.ToolbarLayout
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppRunner
import start.DeviceApplication
import java.time.Duration

/**
 * The keyboard as Android starts it after MainApplication: the service is created, input starts
 * on an EditText's connection, the input view is created, put in a window and started; keys are
 * touched on the keyboard view and the editor's selection changes reach the service.
 */
@RunWith(AppRunner::class)
@Config(application = MainApplication::class, shadows = [DeviceApplication::class])
abstract class KeyboardSession {

    lateinit var editText: EditText
    lateinit var service: TyperightLatinIME
    lateinit var inputView: View
    lateinit var keyboard: MainKeyboardView
    /**
     * The last selection reported to the service; it becomes the old selection in the next report.
     */
    private var selection = 0 to 0
    /**
     * Uptime of the last tap, from which pause measures the app's one-second pause.
     */
    private var lastKeyAt = 0L

    /** The keyboard opens for the first time; else the user has done the tutorial and read the news. */
    open val firstOpen = false

    @Before
    fun startKeyboard() {
        val app = RuntimeEnvironment.getApplication()
        editText = EditText(app)
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        // the system's current subtype of the input method: the first one its metadata declares
        val subtype = android.view.inputmethod.InputMethodSubtype.InputMethodSubtypeBuilder()
            .setSubtypeLocale("en_US").setSubtypeExtraValue("KeyboardLayoutSet=qwerty,AsciiCapable,EmojiCapable").build()
        // Set before the service is built on the next line, so it is in place when create() runs.
        shadowOf(app.getSystemService(android.view.inputmethod.InputMethodManager::class.java)).setCurrentInputMethodSubtype(subtype)
        service = Robolectric.buildService(TyperightLatinIME::class.java).create().get()
        // These use the service's own settings and repository, so they can only run after
        // create().
        if (!firstOpen) {
            service.userSettings.setKeyboardBuiltInTutorialRequested(false)
            service.newsRepository.saveActiveOption()
        }
        val info = EditorInfo()
        // The EditText fills info and returns the connection the service writes to; input starts
        // on it before the input view is created and started.
        val connection = editText.onCreateInputConnection(info)
        (service.onCreateInputMethodInterface() as InputMethod).startInput(connection, info)
        inputView = service.onCreateInputView()
        // Adding the view to a 1080-pixel-wide window lets it be measured and laid out; views
        // outside a window keep zero size and position.
        app.getSystemService(WindowManager::class.java)!!.addView(inputView,
            WindowManager.LayoutParams(1080, ViewGroup.LayoutParams.WRAP_CONTENT))
        service.onStartInputView(info, false)
        idle()
        // Read after the idle, so the work posted while starting the input view has run.
        keyboard = service.keyboardView!!
    }

    /** The main looper runs what is due, including the next frame's layout. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** The keyboard's view model, as the service holds it. */
    val viewModel: KeyboardViewModel
        get() = ViewModelProvider(service, service.viewModelFactory)[KeyboardViewModel::class.java]

    /**
     * Sends one MotionEvent at (x, y) in target's own coordinates, with down time and event time
     * both now; the event is recycled after dispatch.
     */
    fun touch(action: Int, x: Int, y: Int, target: View = keyboard) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x.toFloat(), y.toFloat(), 0)
        target.dispatchTouchEvent(event)
        event.recycle()
    }

    /** Where the window draws [v]. */
    fun where(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    /** The user's finger on the window at the middle of where it draws [view]: the touch goes to whatever lies there. */
    fun tapWhereDrawn(view: View) {
        // Uses window coordinates because the touch goes to the root view, which routes it to
        // whatever lies at that point.
        val at = where(view)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            touch(action, at.centerX(), at.centerY(), inputView.rootView)
        idle()
    }

    /** The system's part: the editor's selection changes reach the input method. */
    fun reportSelection() {
        // Compared with the last reported pair, so a call with no change sends nothing; the
        // candidate positions are passed as -1.
        val now = editText.selectionStart to editText.selectionEnd
        if (now != selection) {
            service.onUpdateSelection(selection.first, selection.second, now.first, now.second, -1, -1)
            selection = now
        }
        idle()
    }

    /**
     * A down then an up at the key's centre, in the keyboard view's coordinates; the idle lets the
     * key's handling run before the selection is read.
     */
    fun tap(key: Key) {
        touch(MotionEvent.ACTION_DOWN, key.centerX, key.centerY)
        touch(MotionEvent.ACTION_UP, key.centerX, key.centerY)
        lastKeyAt = SystemClock.uptimeMillis()
        idle()
        reportSelection()
    }

    /**
     * Each character's key is looked up on the current page, ignoring case, so 'I' taps the 'i'
     * key. If there is none, the symbols page is opened and searched by exact label. After a
     * non-letter other than space, a symbols page is switched back, so the next letter is found. A
     * character on neither page fails with "no key".
     */
    fun type(text: String) = text.forEach { c ->
        val key = if (c == ' ') keyFor(KeyCodes.SPACE)
        else keyboard.keys.firstOrNull { it.label.equals(c.toString(), ignoreCase = true) }
            ?: run { keyFor(KeyCodes.SWITCH_SYMBOLS)?.let { tap(it) }; keyboard.keys.firstOrNull { it.label == c.toString() } }
        tap(key ?: error("no key for '$c'"))
        if (keyboard.isSymbols && c != ' ' && !c.isLetter()) tap(keyFor(KeyCodes.SWITCH_SYMBOLS)!!)
    }

    /** The key of the keyboard's page that sends the code. */
    fun keyFor(code: Int): Key? = keyboard.keys.firstOrNull { it.code == code }

    /**
     * Fails the test, rather than tapping nothing, when the current page lacks the code.
     */
    fun tapCode(code: Int) = tap(keyFor(code) ?: error("no key $code"))

    /**
     * The user stops typing: a second passes (the app's pause), then its server calls finish. Each
     * key's check waits on the looper's clock and reads the wall clock, so the earlier keys' checks
     * run before the wall clock has passed the second after the last key, as on a device.
     */
    fun pause() {
        // Example: last key at 5000 ms and now 5300 ms, so the looper advances 699 ms, up to 999
        // ms after the key; if that moment has passed, maxOf keeps the advance at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(maxOf(0, lastKeyAt + 999 - SystemClock.uptimeMillis())))
        // The real sleep moves the wall clock past the second as well, because the checks read it.
        // The looper then runs 1100 ms more, so the checks that come due and the server calls they
        // start can finish.
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }

    val text: String get() = editText.text.toString()

    /**
     * Fails at once if the input view has no view with that id.
     */
    val toolbar: ToolbarLayout get() = inputView.findViewById<ToolbarLayout>(R.id.slot_2)!!

    /** The first view of the type in the keyboard's view tree. */
    inline fun <reified T : View> find(root: View = inputView): T = generateSequence(listOf(root)) { views ->
        views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null }
    }.flatten().filterIsInstance<T>().first()

    /**
     * Collects non-blank texts depth-first in child order; a view that is not VISIBLE is skipped
     * along with all its children.
     */
    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
