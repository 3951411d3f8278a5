package com.cynolor.aospkeyboardkit.latin

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import app.keyboard.SwipeBackward
import app.keyboard.SwipeDirection
import com.cynolor.aospkeyboardkit.keyboard.Key
import com.cynolor.aospkeyboardkit.keyboard.KeyCodes
import com.cynolor.aospkeyboardkit.keyboard.KeyboardSubtype
import com.cynolor.aospkeyboardkit.keyboard.MainKeyboardView
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The keyboard started the way Android starts it (service created, input started on an
 * EditText's connection, input view created and started), typed into by touches on its keys.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = KeyboardServiceTest.InjectingApplication::class)
class KeyboardServiceTest {

    /** The service injects itself through the application; nothing needs injecting here. */
    class InjectingApplication : Application(), HasAndroidInjector {
        override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { }
    }

    class PlainKeyboardService : KeyboardService()

    private lateinit var editText: EditText
    private lateinit var service: PlainKeyboardService
    private lateinit var keyboard: MainKeyboardView

    @Before
    fun startKeyboard() {
        editText = EditText(RuntimeEnvironment.getApplication())
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        service = Robolectric.buildService(PlainKeyboardService::class.java).create().get()
        val info = EditorInfo()
        val connection = editText.onCreateInputConnection(info)
        (service.onCreateInputMethodInterface() as InputMethod).startInput(connection, info)
        val inputView = service.onCreateInputView()
        service.showSubtype(KeyboardSubtype("en_US", "qwerty"))
        service.onStartInputView(info, false)
        inputView.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        inputView.layout(0, 0, inputView.measuredWidth, inputView.measuredHeight)
        keyboard = service.keyboardView!!
    }

    private fun touch(action: Int, x: Int, y: Int) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x.toFloat(), y.toFloat(), 0)
        keyboard.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun tap(key: Key) {
        touch(MotionEvent.ACTION_DOWN, key.centerX, key.centerY)
        touch(MotionEvent.ACTION_UP, key.centerX, key.centerY)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the key that shows the character (either case) or, for functional keys, sends the code. */
    private fun type(text: String) {
        text.forEach { c ->
            val key = if (c == ' ') keyboard.keyFor(KeyCodes.SPACE)
            else keyboard.keys.firstOrNull { it.label.equals(c.toString(), ignoreCase = true) }
            tap(key ?: error("no key for '$c'"))
        }
    }

    private fun tapCode(code: Int) = tap(keyboard.keyFor(code) ?: error("no key $code"))

    private val text: String get() = editText.text.toString()

    @Test
    fun lettersAndSpaceLandInTheEditorCapitalisedAtTheSentenceStart() {
        type("hi there")
        assertEquals("Hi there", text)
    }

    @Test
    fun punctuationTakesTheSpaceBeforeItAndAddsOneAfter() {
        type("so ")
        tapCode(KeyCodes.SWITCH_SYMBOLS)
        type("!")
        assertEquals("So! ", text)
        assertTrue("the symbols page stays until switched back", keyboard.isSymbols)
    }

    @Test
    fun doubleSpaceBecomesAPeriodAndTheNextLetterIsCapital() {
        type("ok  a")
        assertEquals("Ok. A", text)
    }

    @Test
    fun deleteRemovesAWholeEmojiButOnlyOneLetter() {
        editText.setText("ab\uD83D\uDE00")
        editText.setSelection(editText.text.length)
        tapCode(KeyCodes.DELETE)
        assertEquals("ab", text)
        tapCode(KeyCodes.DELETE)
        assertEquals("a", text)
    }

    @Test
    fun shiftOnASelectionRotatesItsCase() {
        editText.setText("make loud")
        editText.setSelection(5, 9)
        tapCode(KeyCodes.SHIFT)
        assertEquals("make Loud", text)
        tapCode(KeyCodes.SHIFT)
        assertEquals("make LOUD", text)
    }

    @Test
    fun aSwipeOnTheSpaceBarIsAGestureNotASpace() {
        var swiped: SwipeDirection? = null
        keyboard.gestureListener = object : MainKeyboardView.GestureListener {
            override fun onSwipe(direction: SwipeDirection): Boolean {
                swiped = direction
                return true
            }
            override fun onLongPress() = false
            override fun onKeyPressed() = Unit
        }
        val space = keyboard.keyFor(KeyCodes.SPACE)!!
        touch(MotionEvent.ACTION_DOWN, space.centerX, space.centerY)
        touch(MotionEvent.ACTION_MOVE, space.centerX - space.width / 3, space.centerY)
        touch(MotionEvent.ACTION_UP, space.centerX - space.width / 3, space.centerY)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SwipeBackward, swiped)
        assertEquals("", text)
    }
}
