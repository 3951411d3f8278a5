/*
 * Wraps the current InputConnection with null checks, so the input logic can read and edit the
 * text around the cursor without handling a missing connection. Selection bounds come from
 * extracted text, while other reads use the before-cursor and after-cursor calls. The derived
 * checks (the code point before the cursor, auto space, period insertion) look only a few
 * characters around the cursor. Nothing is cached: each call, even within one method such as
 * hasSelection(), asks the editor again, so two calls in a row may see different text if the
 * editor changes between them.
 */
package com.cynolor.aospkeyboardkit.ime;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.cynolor.aospkeyboardkit.latin.KeyboardService;

import app.settings.LocaleCharacterSets;

/**
 * The editor as the input logic sees it: every call goes to the service's current input
 * connection (looked up each time, since the service may hand out another one), and is a no-op
 * or an empty answer while there is none.
 */
public final class TextConnection {

    private final KeyboardService service;

    public TextConnection(KeyboardService service) {
        this.service = service;
    }

    private InputConnection connection() {
        return service.getCurrentInputConnection();
    }

    private ExtractedText extractedText() {
        InputConnection ic = connection();
        // Flags 0 asks for a one-off extraction rather than ongoing updates; null when there is no
        // connection or the editor returns none.
        return ic == null ? null : ic.getExtractedText(new ExtractedTextRequest(), 0);
    }

    /** The selection start in the editor, or -1 when it cannot be read. */
    public int getSelectionStart() {
        ExtractedText et = extractedText();
        // Offsets in ExtractedText are relative to startOffset, and min and max make the result
        // independent of selection direction; e.g. startOffset 100, selectionStart 8 and
        // selectionEnd 3 give 103.
        return et == null ? -1 : et.startOffset + Math.min(et.selectionStart, et.selectionEnd);
    }

    /** The selection end in the editor, or -1 when it cannot be read. */
    public int getSelectionEnd() {
        ExtractedText et = extractedText();
        // The same conversion as the start; with those numbers it gives 108.
        return et == null ? -1 : et.startOffset + Math.max(et.selectionStart, et.selectionEnd);
    }

    public boolean hasSelection() {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        // Each bound comes from its own extraction; a plain cursor has start equal to end and so
        // counts as no selection.
        return start >= 0 && end >= 0 && start != end;
    }

    public CharSequence getTextBeforeCursor(int length, int flags) {
        InputConnection ic = connection();
        return ic == null ? null : ic.getTextBeforeCursor(length, flags);
    }

    public CharSequence getTextAfterCursor(int length, int flags) {
        InputConnection ic = connection();
        return ic == null ? null : ic.getTextAfterCursor(length, flags);
    }

    public CharSequence getSelectedText(int flags) {
        InputConnection ic = connection();
        return ic == null ? null : ic.getSelectedText(flags);
    }

    /** The code point just before the cursor, or -1 when there is none. */
    public int getCodePointBeforeCursor() {
        // Two chars, so that a surrogate pair before the cursor is read whole; codePointBefore at
        // the end returns the pair's code point, or else the last char.
        CharSequence before = getTextBeforeCursor(2, 0);
        if (TextUtils.isEmpty(before)) {
            return -1;
        }
        return Character.codePointBefore(before, before.length());
    }

    public void commitText(CharSequence text, int newCursorPosition) {
        InputConnection ic = connection();
        if (ic != null) {
            ic.commitText(text, newCursorPosition);
        }
    }

    public void deleteTextBeforeCursor(int length) {
        InputConnection ic = connection();
        // A length of zero or less sends nothing to the editor.
        if (ic != null && length > 0) {
            ic.deleteSurroundingText(length, 0);
        }
    }

    public boolean setSelection(int start, int end) {
        InputConnection ic = connection();
        // False both when there is no connection and when the editor rejects the selection.
        return ic != null && ic.setSelection(start, end);
    }

    public void selectRange(int start, int end) {
        // The editor's answer is dropped.
        setSelection(start, end);
    }

    public void beginBatchEdit() {
        InputConnection ic = connection();
        if (ic != null) {
            ic.beginBatchEdit();
        }
    }

    public void endBatchEdit() {
        InputConnection ic = connection();
        if (ic != null) {
            ic.endBatchEdit();
        }
    }

    public void finishComposingText() {
        InputConnection ic = connection();
        if (ic != null) {
            ic.finishComposingText();
        }
    }

    public void sendKeyEvent(KeyEvent event) {
        InputConnection ic = connection();
        if (ic != null) {
            ic.sendKeyEvent(event);
        }
    }

    public void performEditorAction(int actionId) {
        InputConnection ic = connection();
        if (ic != null) {
            ic.performEditorAction(actionId);
        }
    }

    /** The caps modes (TextUtils.CAP_MODE_*) of the cursor position that the editor asks for. */
    public int getCursorCapsMode(int inputType, LocaleCharacterSets characterSets) {
        InputConnection ic = connection();
        // 0 means no caps mode applies, which is also the answer without a connection.
        return ic == null ? 0 : ic.getCursorCapsMode(inputType);
    }

    /** An automatic space goes after punctuation unless white space already follows the cursor. */
    public boolean canAddAutoSpace(LocaleCharacterSets characterSets) {
        CharSequence after = getTextAfterCursor(1, 0);
        // True at the end of the text (empty or null) and before any non-white-space character;
        // e.g. before "x" true, before " " false.
        return TextUtils.isEmpty(after) || !Character.isWhitespace(after.charAt(0));
    }

    /**
     * A double space becomes a period only right after a word: the text before the cursor ends in
     * a space that follows a letter or digit.
     */
    public boolean canInsertPeriod(LocaleCharacterSets characterSets) {
        // Three chars: the space plus up to two more for the code point before it.
        CharSequence before = getTextBeforeCursor(3, 0);
        // Needs a space as the last char and at least one char before it.
        if (before == null || before.length() < 2 || before.charAt(before.length() - 1) != ' ') {
            return false;
        }
        // Reads back from just before the space and takes a surrogate pair whole; e.g. "ab " gives
        // 'b' and true, "a, " gives ',' and false.
        int previous = Character.codePointBefore(before, before.length() - 1);
        return Character.isLetterOrDigit(previous) && !characterSets.isSymbolCode(previous);
    }
}
