/*
 * A single-method callback, so a lambda can receive each key the view sends.
 */
package com.cynolor.aospkeyboardkit.keyboard

/** Receives the codes of the keys the keyboard view sends. */
fun interface KeyboardActionListener {
    fun onCodeInput(code: Int, x: Int, y: Int, isKeyRepeat: Boolean)
}
