/*
 * An immutable value for one input event, made only by the static factories. Keypress events carry
 * either a code point or a key code, while text commits carry text and no coordinates. The type
 * field separates the two kinds, and the sentinel constants mark what a kind lacks;
 * getTextToCommit() and the is... checks read both together to decide what reaches the editor.
 */
package com.cynolor.aospkeyboardkit.event;

/**
 * One input event on its way from the keyboard to the editor: a key press (a code point, or a
 * functional key code below zero) or a piece of text to commit. Events can be chained through
 * nextEvent and are then processed together.
 */
public final class PendingEvent {

    /** The code point of a functional key event, which has none. */
    public static final int NOT_A_CODE_POINT = -1;
    /** The key code of a character event, which has none. */
    public static final int NOT_A_KEY_CODE = 0;
    /** A coordinate that is not known (events that do not come from a touch). */
    public static final int NOT_A_COORDINATE = -1;

    private static final int TYPE_KEYPRESS = 0;
    private static final int TYPE_TEXT_COMMIT = 1;

    private final int type;
    private final CharSequence text;
    private final boolean keyRepeat;

    public final int codePoint;
    public final int keyCode;
    public final int x;
    public final int y;
    public final PendingEvent nextEvent;

    private PendingEvent(int type, CharSequence text, int codePoint, int keyCode, int x, int y,
            boolean keyRepeat, PendingEvent nextEvent) {
        this.type = type;
        this.text = text;
        this.codePoint = codePoint;
        this.keyCode = keyCode;
        this.x = x;
        this.y = y;
        this.keyRepeat = keyRepeat;
        this.nextEvent = nextEvent;
    }

    public static PendingEvent createKeypressEvent(int codePoint, int keyCode, int x, int y,
            boolean isKeyRepeat) {
        return new PendingEvent(TYPE_KEYPRESS, null, codePoint, keyCode, x, y, isKeyRepeat, null);
    }

    /**
     * A key of the keyboard view: codes above zero are characters, zero and below are functional
     * keys.
     */
    public static PendingEvent createKeyCodeEvent(int code, int x, int y, boolean isKeyRepeat) {
        // Splits the view's codes by sign; e.g. 97 ('a') gives codePoint 97 and keyCode
        // NOT_A_KEY_CODE, and KeyCodes.DELETE (-5) gives codePoint NOT_A_CODE_POINT and keyCode
        // -5. Space (32) and enter (10) are positive, so they become character events.
        if (code <= 0) {
            return createKeypressEvent(NOT_A_CODE_POINT, code, x, y, isKeyRepeat);
        }
        return createKeypressEvent(code, NOT_A_KEY_CODE, x, y, isKeyRepeat);
    }

    public static PendingEvent createTextCommitEvent(CharSequence text) {
        // A commit has no code point, key code or touch point, and is never a key repeat.
        return new PendingEvent(TYPE_TEXT_COMMIT, text, NOT_A_CODE_POINT, NOT_A_KEY_CODE,
                NOT_A_COORDINATE, NOT_A_COORDINATE, false, null);
    }

    public boolean isKeyRepeat() {
        return keyRepeat;
    }

    public boolean isTextCommit() {
        return type == TYPE_TEXT_COMMIT;
    }

    public boolean isFunctionalKeyEvent() {
        // The type check is needed because a text commit also has codePoint NOT_A_CODE_POINT.
        return type == TYPE_KEYPRESS && codePoint == NOT_A_CODE_POINT;
    }

    /** The text this event puts into the editor: its text, or its code point as a string. */
    public CharSequence getTextToCommit() {
        if (isTextCommit()) {
            return text;
        }
        // A functional key commits nothing.
        if (codePoint == NOT_A_CODE_POINT) {
            return "";
        }
        // Character.toChars yields a surrogate pair for a code point outside the BMP, so such a
        // character stays whole.
        return new String(Character.toChars(codePoint));
    }
}
