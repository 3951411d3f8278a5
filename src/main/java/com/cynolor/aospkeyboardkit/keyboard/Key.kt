/*
 * Holds a key's code and geometry, plus the hit tests the keyboard view uses: contains() checks
 * for an exact hit, and squaredDistanceTo() finds the nearest key to a touch that lands between
 * keys. Role checks compare the code with KeyCodes.
 */
package com.cynolor.aospkeyboardkit.keyboard

/**
 * One key on the keyboard: the code it sends (a code point, or a functional key code below zero),
 * what it shows and where it sits in the keyboard view, in pixels.
 */
data class Key(
    val code: Int,
    val label: String,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int
) {
    /** Shift, caps lock and the layout switch only change the keyboard. */
    val isModifier: Boolean
        get() = code == KeyCodes.SHIFT || code == KeyCodes.CAPS_LOCK || code == KeyCodes.SWITCH_SYMBOLS

    /** A gap in a row, which sends nothing. */
    val isPlaceholder: Boolean
        get() = code == KeyCodes.NONE

    /** Held down, it keeps sending its code. */
    val isRepeatable: Boolean
        get() = code == KeyCodes.DELETE

    /**
     * Half-open on the right and bottom, so two touching keys never both contain a point.
     */
    fun contains(px: Int, py: Int): Boolean = px >= x && px < x + width && py >= y && py < y + height

    /** The squared distance from the point to the key's nearest edge (0 inside it). */
    fun squaredDistanceTo(px: Int, py: Int): Int {
        // Distance is measured to the last pixel inside the key; e.g. x 10 and width 20 cover
        // 10..29, so px 35 gives dx 6, and px 4 gives dx 6 too.
        val dx = if (px < x) x - px else if (px >= x + width) px - (x + width - 1) else 0
        val dy = if (py < y) y - py else if (py >= y + height) py - (y + height - 1) else 0
        return dx * dx + dy * dy
    }

    val centerX: Int
        get() = x + width / 2

    val centerY: Int
        get() = y + height / 2
}
