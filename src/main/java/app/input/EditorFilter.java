/*
 * Reads an editor's input type once at construction and derives two answers from it. Key events
 * are used only for TYPE_NULL, and automatic spaces only for text classes outside the excluded
 * variations.
 */
package app.input;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;

/**
 * What the keyboard may do in one editor, read from its EditorInfo: whether text goes in as key
 * events (editors without a text model), and whether spaces may be added automatically (not in
 * passwords, e-mail addresses or web addresses).
 */
public final class EditorFilter {

    public final int inputType;
    public final boolean autoSpaceAllowed;

    public EditorFilter(EditorInfo editorInfo) {
        // A missing EditorInfo counts as TYPE_NULL, so that editor gets key events and no
        // automatic spaces.
        inputType = editorInfo == null ? InputType.TYPE_NULL : editorInfo.inputType;
        autoSpaceAllowed = isAutoSpaceFriendly(inputType);
    }

    private static boolean isAutoSpaceFriendly(int inputType) {
        // Number, phone and date-time classes never get automatic spaces.
        if ((inputType & InputType.TYPE_MASK_CLASS) != InputType.TYPE_CLASS_TEXT) {
            return false;
        }
        // Flags lie outside the variation mask. Text with a capitalisation flag still falls to the
        // default and allows spaces, while an e-mail variation does not.
        switch (inputType & InputType.TYPE_MASK_VARIATION) {
            case InputType.TYPE_TEXT_VARIATION_PASSWORD:
            case InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD:
            case InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD:
            case InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS:
            case InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS:
            case InputType.TYPE_TEXT_VARIATION_URI:
                return false;
            default:
                return true;
        }
    }

    /** An editor without a text model (TYPE_NULL) takes key events rather than text. */
    public boolean shouldSendKeyEvents() {
        return inputType == InputType.TYPE_NULL;
    }

    /** True when the editor is of the kind this filter was made for. */
    public boolean accepts(EditorInfo attributes) {
        // Compares the full input type, flags included, so an editor that differs only by one flag
        // is not accepted.
        return attributes != null && attributes.inputType == inputType;
    }
}
