package app.android

import android.view.inputmethod.InputConnection

import app.keyboard.TextInput

/** Extension function which applies diff between two text inputs to an input connection.
 */
fun InputConnection.applyTextDiff(previousTextInput: TextInput?, updatedTextInput: TextInput) {
    // Grouping the edits lets the editor treat them as a single change.
    beginBatchEdit()
    if (previousTextInput == null || previousTextInput.text.isEmpty()) {
        // No current input: just commit the complete new text
        commitText(updatedTextInput.text, 1)
    } else if (previousTextInput.text != updatedTextInput.text) {
        val targetText = previousTextInput.text
        val newText = updatedTextInput.text
        // Find end of matching prefix in both strings
        val prefix = targetText.commonPrefixWith(newText)

        // Find the matching suffix of both strings after the prefix
        val commonSuffix = targetText.substring(prefix.length)
            .commonSuffixWith(newText.substring(prefix.length))
        // Example: going from "cat" to "cart" gives prefix "ca" and suffix "t". The cursor goes to
        // 2, nothing is deleted, and "r" is inserted. The suffix is taken after the prefix, so the
        // two never overlap.
        val surfaceSelectionStart = previousTextInput.text.length - commonSuffix.length

        // Move cursor in front of the matching suffix
        setSelection(surfaceSelectionStart, surfaceSelectionStart)
        // Remove the non-matching part between prefix and suffix
        deleteSurroundingText(surfaceSelectionStart - prefix.length, 0)

        // Add the un-matched new string
        commitText(
            updatedTextInput.text.substring(prefix.length, updatedTextInput.text.length - commonSuffix.length),
            1
        )
    }
    // This runs even when the text is unchanged, so a selection-only move still reaches the
    // editor.
    setSelection(updatedTextInput.selectionStart, updatedTextInput.selectionEnd)
    endBatchEdit()
}
