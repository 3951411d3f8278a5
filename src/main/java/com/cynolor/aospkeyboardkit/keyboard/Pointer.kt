/*
 * Tracks one finger's press, which is created per finger and driven by the view through onDown,
 * then any number of onMove calls, then onUp or cancel. The fields startX, lastX, lastY and
 * consumed are reset on every onDown. They carry the press from one call to the next. Gesture keys
 * arm a timer in onDown that later calls checkSwipe, and a wide enough move calls it early.
 * Repeatable keys commit at once and hand repeating to the view and the timer. onUp cancels the
 * timers before deciding whether the held key commits.
 */
package com.cynolor.aospkeyboardkit.keyboard

import app.keyboard.SwipeBackward
import app.keyboard.SwipeForward
import app.keyinput.KeyRepeatScheduler

/**
 * One finger on the keyboard view, from down to up. A key sends its code when the finger lifts,
 * except repeatable keys, which send on down and then repeat while held. On the space bar and the
 * language key a horizontal move is a swipe and holding still is a long press; either one replaces
 * the key's own code.
 */
class Pointer(
    private val view: MainKeyboardView,
    private val timer: KeyRepeatScheduler,
    private val swipeThreshold: Int,
    private val longPressDelay: Int
) {
    /**
     * Null while no key is held, and again after onUp or cancel; onMove and onUp do nothing while
     * it is null.
     */
    var currentKey: Key? = null
        private set

    private var startX = 0
    private var lastX = 0
    private var lastY = 0
    /**
     * Holds what the swipe or long-press dispatch returned; when true, no further gesture is
     * decided and onUp sends no key code.
     */
    private var consumed = false

    private val Key.hasGestures: Boolean
        get() = code == KeyCodes.SPACE || code == KeyCodes.LANGUAGE_SWITCH

    fun onDown(x: Int, y: Int) {
        startX = x
        lastX = x
        lastY = y
        consumed = false
        val key = view.keyAt(x, y) ?: return
        currentKey = key
        if (key.isRepeatable) {
            view.commitPointerKey(key, false)
            view.startRepeat(key)
            timer.scheduleRepeat(key)
        } else if (key.hasGestures) {
            timer.scheduleSwipeCheck(this, longPressDelay)
        }
    }

    fun onMove(x: Int, y: Int) {
        lastX = x
        lastY = y
        val key = currentKey ?: return
        if (consumed) return
        if (key.hasGestures) {
            // With swipeThreshold 20 and startX 100, a move to x=125 gives 25 > 20 and decides at
            // once; a move to 115 leaves the hold timer running.
            if (Math.abs(x - startX) > swipeThreshold) {
                timer.cancelKeyTimers(this)
                checkSwipe()
            }
        } else if (!key.isRepeatable) {
            // Sliding onto another key moves the press there.
            view.keyAt(x, y)?.let { currentKey = it }
        }
    }

    fun onUp() {
        // Timers go first, so a pending check for this finger is cancelled before the press ends.
        timer.cancelTimersFor(this)
        val key = currentKey ?: return
        currentKey = null
        if (key.isRepeatable) {
            view.stopRepeat()
        } else if (!consumed && !key.isPlaceholder) {
            view.commitPointerKey(key, false)
        }
    }

    fun cancel() {
        timer.cancelTimersFor(this)
        if (currentKey?.isRepeatable == true) view.stopRepeat()
        currentKey = null
    }

    /** A delayed slide of this finger to the row at y, while it still holds the key with this code. */
    fun moveBy(code: Int, y: Int) {
        // The slide only applies while the finger still holds the key it was scheduled for; after
        // a slide or lift it is dropped.
        if (currentKey?.code != code) return
        lastY = y
        view.keyAt(lastX, y)?.let { currentKey = it }
    }

    /**
     * Decides what the held space bar or language key does: a swipe when the finger has moved far
     * enough sideways, else (the hold timer ran out) a long press.
     */
    fun checkSwipe() {
        if (consumed || currentKey == null) return
        val dx = lastX - startX
        // dx keeps its sign: startX 100, lastX 60, threshold 20 gives dx -40, a backward swipe.
        consumed = if (Math.abs(dx) > swipeThreshold) {
            view.dispatchSwipe(if (dx > 0) SwipeForward else SwipeBackward)
        } else {
            view.dispatchLongPress()
        }
    }
}
