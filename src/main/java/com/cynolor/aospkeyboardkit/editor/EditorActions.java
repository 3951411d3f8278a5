/*
 * Turns an EditorInfo into a single action code for the enter key, with one extra code above every
 * real action id for editors that give a text label instead.
 */
package com.cynolor.aospkeyboardkit.editor;

import android.view.inputmethod.EditorInfo;

/** Reads the action the editor wants from its enter key. */
public final class EditorActions {

    /** An action given as a custom label (EditorInfo.actionLabel) rather than an action id. */
    public static final int IME_ACTION_CUSTOM_LABEL = EditorInfo.IME_MASK_ACTION + 1;

    private EditorActions() {
    }

    /**
     * IME_ACTION_NONE when there is no editor or it asks for no enter action,
     * IME_ACTION_CUSTOM_LABEL (256) when it names its action by a label, else its action id.
     */
    public static int getImeAction(EditorInfo editorInfo) {
        if (editorInfo == null) {
            return EditorInfo.IME_ACTION_NONE;
        }
        // The no-enter flag is checked before the label, so an editor that sets both still gets
        // IME_ACTION_NONE.
        if ((editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            return EditorInfo.IME_ACTION_NONE;
        }
        if (editorInfo.actionLabel != null) {
            return IME_ACTION_CUSTOM_LABEL;
        }
        // Masking drops the flag bits; e.g. IME_ACTION_SEARCH combined with IME_FLAG_NO_EXTRACT_UI
        // yields IME_ACTION_SEARCH alone.
        return editorInfo.imeOptions & EditorInfo.IME_MASK_ACTION;
    }
}
