/*
 * Holds the keyboard's page state (symbols, shift, caps lock) and turns every change into a
 * rebuild that swaps in a cached key list and redraws. KeyboardLayouts lays out the keys, and the
 * lists are cached per layout, space label, page, shift and width. After prepare(), flipping shift
 * is therefore a map lookup. Each pointer id gets its own Pointer, which calls back into
 * commitPointerKey, the repeat methods and the gesture dispatchers. The view's timer drives the
 * shift double tap and key repeat. cancelAllPointers() ends all of this at once.
 */
package com.cynolor.aospkeyboardkit.keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.keyboard.SwipeDirection
import app.keyinput.KeyRepeatHandler
import app.keyinput.RepeatListener

/**
 * The keyboard: draws the keys of the current keyboard (language layout or symbols, shifted or
 * not) and turns touches into key codes for its [KeyboardActionListener]. Swipes and long presses
 * on the space bar and the language key, and every key press, go to the [GestureListener].
 */
class MainKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), RepeatListener {

    /**
     * Implemented by the owner of the view; onKeyPressed is called for every key sent, before its
     * code.
     */
    interface GestureListener {
        /** True when the swipe was used. */
        fun onSwipe(direction: SwipeDirection): Boolean

        /** True when the long press was used. */
        fun onLongPress(): Boolean

        fun onKeyPressed()
    }

    var keyboardActionListener: KeyboardActionListener? = null
    var gestureListener: GestureListener? = null

    /**
     * The sizes below are given in dp and converted once, at construction.
     */
    private val density = resources.displayMetrics.density
    private val keyHeight = (KEY_HEIGHT_DP * density).toInt()
    private val keyGap = KEY_GAP_DP * density
    private val timer = KeyRepeatHandler(this, REPEAT_START_DELAY)
    /**
     * Live fingers by pointer id; an entry exists from a down event to the matching up or a
     * cancel.
     */
    private val pointers = SparseArray<Pointer>()
    private val swipeThreshold = (SWIPE_THRESHOLD_DP * density).toInt()

    private var subtype: KeyboardSubtype? = null
    /**
     * The key held for repeating, with repeatMode 1 while it repeats; stopRepeat() resets both.
     */
    private var repeatKey: Key? = null
    private var repeatMode = 0
    /**
     * True while the shift comes from a tap on shift rather than from the editor's capitalisation.
     */
    private var manualShift = false

    /**
     * Read-only from outside; only the toggles and shift methods change these, each followed by a
     * rebuild.
     */
    var isSymbols = false
        private set
    var isShifted = false
        private set
    var isCapsLocked = false
        private set
    var keys: List<Key> = emptyList()
        private set

    /**
     * Key lists by "layout|label|symbols|shifted|width", e.g. "qwertz|Deutsch|false|true|1080";
     * entries for earlier widths stay in the map.
     */
    private val prepared = mutableMapOf<String, List<Key>>()

    /**
     * Fixed colours; onDraw resets labelPaint's size for each key.
     */
    private val keyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xF5, 0xF5, 0xF5) }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0x21, 0x21, 0x21)
        textAlign = Paint.Align.CENTER
        textSize = LABEL_SIZE_SP * resources.displayMetrics.scaledDensity
    }
    private val keyRect = RectF()

    /**
     * Shows the subtype's letters, with its language on the space bar; the subtype already shown
     * keeps its page (the toolbar's first reset shows it again right after a page switch).
     */
    fun setSubtype(subtype: KeyboardSubtype) {
        // Only a new subtype drops back to letters; comparison is by value, since KeyboardSubtype
        // is a data class.
        if (subtype != this.subtype) isSymbols = false
        this.subtype = subtype
        rebuild()
    }

    /** Lays out the subtype's keys ahead of use, so switching to it needs no layout pass. */
    fun prepare(subtype: KeyboardSubtype) {
        // Fills the cache for both shift states of the letters page only, at the current layout
        // width.
        listOf(false, true).forEach { shifted -> keysFor(subtype, false, shifted) }
    }

    /** Switches between the letters and the symbols page; true when symbols are now shown. */
    fun toggleSymbols(): Boolean {
        isSymbols = !isSymbols
        rebuild()
        return isSymbols
    }

    /** A tap on shift: toggles the one-key shift; a second tap right after locks the caps. */
    fun toggleShift() {
        // A second tap while the double tap window is still open and the shift is the user's own
        // locks the caps.
        if (timer.hasPendingDoubleTap() && manualShift) {
            timer.cancelDoubleTap()
            isCapsLocked = true
            setShifted(true)
            return
        }
        // Any tap on locked caps releases both the lock and the shift.
        if (isCapsLocked) {
            isCapsLocked = false
            manualShift = false
            setShifted(false)
        } else {
            // E.g. when unshifted, shift goes on and the window opens; when shifted by the user
            // after the window, it goes off; when shifted by the editor, manualShift becomes false
            // and the shift goes off.
            manualShift = !isShifted
            setShifted(manualShift)
            if (manualShift) timer.scheduleDoubleTap()
        }
    }

    /** Shift as the editor's capitalisation asks; a shift the user set or locked stays. */
    fun setAutoShift(shifted: Boolean) {
        // Ignored while the user's shift or caps lock is on.
        if (!isCapsLocked && !manualShift) setShifted(shifted)
    }

    /** A character was typed: a one-key shift ends. */
    fun onCharacterTyped() {
        // A caps lock or an editor-set shift is left for setAutoShift to change.
        if (manualShift && !isCapsLocked) {
            manualShift = false
            setShifted(false)
        }
    }

    private fun setShifted(shifted: Boolean) {
        // Skips the rebuild and redraw when nothing changes.
        if (isShifted == shifted) return
        isShifted = shifted
        rebuild()
    }

    /**
     * Before the first layout the width is 0, so the screen width is used instead, which lets
     * prepare() run before the view is measured.
     */
    private fun layoutWidth(): Int = if (width > 0) width else resources.displayMetrics.widthPixels

    private fun keysFor(subtype: KeyboardSubtype?, symbols: Boolean, shifted: Boolean): List<Key> {
        val layoutSet = subtype?.keyboardLayoutSet ?: "qwerty"
        val label = subtype?.localizedName ?: ""
        val width = layoutWidth()
        // Built once per cache key; a later request with the same values returns the same list.
        return prepared.getOrPut("$layoutSet|$label|$symbols|$shifted|$width") {
            KeyboardLayouts.build(layoutSet, symbols, shifted, label, width, keyHeight)
        }
    }

    private fun rebuild() {
        keys = keysFor(subtype, isSymbols, isShifted)
        invalidate()
    }

    /** The key under the point, or the nearest one when the point falls between keys. */
    fun keyAt(x: Int, y: Int): Key? =
        keys.filterNot { it.isPlaceholder }.minByOrNull { it.squaredDistanceTo(x, y) }

    internal fun commitPointerKey(key: Key, isKeyRepeat: Boolean) {
        // The gesture listener hears of the press before the code is sent.
        gestureListener?.onKeyPressed()
        keyboardActionListener?.onCodeInput(key.code, key.centerX, key.centerY, isKeyRepeat)
    }

    internal fun startRepeat(key: Key) {
        // Only records the key; repeating starts once the repeat mode is set to 1.
        repeatKey = key
    }

    internal fun stopRepeat() {
        repeatKey = null
        repeatMode = 0
        // Drops any scheduled repeat, so a released key sends no further code.
        timer.removeMessages(DELAYED_KEY_MESSAGE)
    }

    internal fun dispatchSwipe(direction: SwipeDirection): Boolean =
        gestureListener?.onSwipe(direction) ?: false

    internal fun dispatchLongPress(): Boolean = gestureListener?.onLongPress() ?: false

    override fun setRepeatMode(mode: Int) {
        repeatMode = mode
        // Mode 1 starts repeating: the first repeat waits REPEAT_START_DELAY (400 ms) after the
        // key press.
        if (mode == 1) {
            repeatKey?.let { timer.scheduleDelayedKey(it, REPEAT_START_DELAY.toLong()) }
        }
    }

    override fun commitKey(key: Key, withPreview: Boolean) {
        // Drops callbacks that arrive after the repeat stopped or for another key; keys compare by
        // value.
        if (repeatMode != 1 || repeatKey != key) return
        commitPointerKey(key, true)
        // Each repeat schedules the next, so after the first 400 ms a held key repeats every 50
        // ms, about 20 times a second, until stopRepeat().
        timer.scheduleDelayedKey(key, REPEAT_INTERVAL)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for the screen width, so the keyboard spans the screen unless the parent limits it.
        val width = resolveSize(resources.displayMetrics.widthPixels, widthMeasureSpec)
        // Four rows of key height plus padding; e.g. density 2 gives a key height of 108 px and a
        // height of 432 px before padding.
        val height = keyHeight * KeyboardLayouts.ROW_COUNT + paddingTop + paddingBottom
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The width is part of the cache key, so a new width lays the keys out anew.
        rebuild()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val labelSize = LABEL_SIZE_SP * resources.displayMetrics.scaledDensity
        for (key in keys) {
            if (key.isPlaceholder) continue
            // Inset by the gap on each side, so neighbouring keys show a space of two gaps between
            // them; the corner radius is twice the gap.
            keyRect.set(key.x + keyGap, key.y + keyGap, key.x + key.width - keyGap, key.y + key.height - keyGap)
            canvas.drawRoundRect(keyRect, keyGap * 2, keyGap * 2, keyPaint)
            // A label wider than its key is drawn smaller, so that it stays within the key; a
            // letter counts as wide as a "W", so that the letters keep one size.
            labelPaint.textSize = labelSize
            val room = keyRect.width() - 2 * keyGap
            val labelWidth = maxOf(labelPaint.measureText(key.label), if (key.label.length == 1) labelPaint.measureText("W") else 0f)
            // E.g. 84 px of room and a label 120 px wide draw at 70% of full size; the size was
            // reset just above, so one shrunk label does not shrink the next.
            if (labelWidth > room) labelPaint.textSize = labelSize * room / labelWidth
            // ascent is negative, so half of descent plus ascent lies above the baseline;
            // subtracting it puts the middle of the text on the key's centre.
            val baseline = (labelPaint.descent() + labelPaint.ascent()) / 2
            canvas.drawText(key.label, key.centerX.toFloat(), key.centerY - baseline, labelPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                val index = event.actionIndex
                // Each down event gets a fresh Pointer with the swipe threshold and the system
                // long press timeout; a reused id replaces the old entry.
                val pointer = Pointer(this, timer, swipeThreshold, ViewConfiguration.getLongPressTimeout())
                pointers.put(event.getPointerId(index), pointer)
                pointer.onDown(event.getX(index).toInt(), event.getY(index).toInt())
            }
            MotionEvent.ACTION_MOVE -> {
                // A move event carries all fingers, so each one is passed its own position.
                for (index in 0 until event.pointerCount) {
                    pointers.get(event.getPointerId(index))
                        ?.onMove(event.getX(index).toInt(), event.getY(index).toInt())
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                val id = event.getPointerId(event.actionIndex)
                pointers.get(id)?.let { pointer ->
                    pointer.onMove(event.getX(event.actionIndex).toInt(), event.getY(event.actionIndex).toInt())
                    pointer.onUp()
                }
                // Removed even when no Pointer was found for the id.
                pointers.remove(id)
            }
            MotionEvent.ACTION_CANCEL -> cancelAllPointers()
        }
        // Always true, so the view keeps receiving the rest of every gesture.
        return true
    }

    /** Drops every finger without sending their keys, e.g. when the keyboard is hidden. */
    fun cancelAllPointers() {
        // Pointers are cancelled before the map is cleared, and the timer's pending work is
        // dropped along with them.
        for (index in 0 until pointers.size()) pointers.valueAt(index).cancel()
        pointers.clear()
        timer.cancelAll()
    }

    private companion object {
        /**
         * Sizes in dp and sp; times in milliseconds.
         */
        const val KEY_HEIGHT_DP = 54
        const val KEY_GAP_DP = 3f
        const val LABEL_SIZE_SP = 20f
        const val SWIPE_THRESHOLD_DP = 40
        const val REPEAT_START_DELAY = 400
        const val REPEAT_INTERVAL = 50L
        /**
         * The message kind that stopRepeat() removes from the timer.
         */
        const val DELAYED_KEY_MESSAGE = 6
    }
}
