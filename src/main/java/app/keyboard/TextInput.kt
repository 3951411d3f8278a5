/*
 * Holds text with its selection bounds and reports a cursor position only when the selection is
 * collapsed and not negative.
 */
package app.keyboard

/**
 * Data class to represent text with its selection range
 */
data class TextInput(
    val text: String,
    val selectionStart: Int,
    val selectionEnd: Int
) {
    fun hasSelection(): Boolean = selectionStart != selectionEnd

    fun getCursorPosition(): Int? {
        return if (!hasSelection() && selectionStart >= 0) {
            selectionStart
        } else null
    }
}
