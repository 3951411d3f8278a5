/*
 * Applies chains of pending keyboard events to the focused text field, making every edit through a
 * TextConnection built from the keyboard service. processEvents walks the linked events inside one
 * batch edit and routes each one to a text-commit, function-key or code-point handler. Those
 * handlers record the shift-state refresh they need on a ResultBuilder, which goes back to the
 * caller. Backspace, separators, double-space period and auto-correction first read text around
 * the cursor, then delete or commit. A WordComposer and a set of pending words keep state between
 * calls: reset empties both, and selection updates invalidate the composer.
 */
package app.gesture;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.cynolor.aospkeyboardkit.latin.KeyboardService;
import com.cynolor.aospkeyboardkit.ime.TextConnection;

import app.keyboard.KeyCodes;

import java.util.List;
import java.util.TreeSet;

import com.cynolor.aospkeyboardkit.editor.EditorActions;
import com.cynolor.aospkeyboardkit.editor.WordComposer;

import app.settings.AppSettings;
import app.text.grapheme.GraphemeWithPosition;
import com.cynolor.aospkeyboardkit.event.PendingEvent;
import com.cynolor.aospkeyboardkit.event.ResultBuilder;
import text.TextSegments;

public final class InputLogic {
    /**
     * Read by getComposingIndex and commitAutoCorrection, which compare its range with the live
     * selection. It is cleared on reset and invalidated whenever handleSelectionUpdate moves the
     * selection.
     */
    public final WordComposer wordComposer = new WordComposer();

    public final TreeSet pendingWords = new TreeSet();

    /**
     * Built with this instance; handleSpace uses its pending-tap state to recognise a second
     * space.
     */
    public final DoubleTapHandler suggestionHelper = new DoubleTapHandler(this);

    public final KeyboardService service;
    public final TextConnection textConnection;

    public InputLogic(KeyboardService service) {
        this.service = service;
        textConnection = new TextConnection(service);
    }

    public void reset() {
        wordComposer.clear();
        pendingWords.clear();
    }

    /**
     * Returns 0 if auto-capitalisation is off, if isLatinScript rejects the language, or if no
     * editor is attached. Otherwise the connection computes the caps mode from the editor's input
     * type.
     */
    public int getCapsFlags(AppSettings settings, String language) {
        if ( !settings.autoCapitalize || !isLatinScript(language)) {
            return 0;
        }

        final EditorInfo ei = getEditorInfo();

        if (ei == null) {
            return 0;
        }

        return textConnection.getCursorCapsMode(ei.inputType, settings.characterSets);
    }

    public EditorInfo getEditorInfo() {
        return service.getCurrentInputEditorInfo();
    }

    /**
     * Returns -1 unless the composer holds text and its range equals the current selection
     * exactly, so a stale composer index is never reported.
     */
    public int getComposingIndex() {
        int index = -1;

        if (wordComposer.hasText() && wordComposer.isSameRange(textConnection.getSelectionStart(),
                textConnection.getSelectionEnd())) {
            index = wordComposer.getIndex();
        }

        return index;
    }

    public void handleBackspace(PendingEvent currEvent, ResultBuilder rb) {
        final boolean repeat = currEvent.isKeyRepeat();

        // A held, repeating backspace with text before the cursor asks for update level 2; every
        // other backspace asks for 1.
        rb.requireShiftUpdate(repeat && textConnection.getSelectionStart() > 0 ? 2 : 1);

        if (textConnection.hasSelection()) {
            // Up to 20 chars on each side of the selection give the grapheme splitter enough
            // context to see clusters that straddle the selection bounds.
            final int textLength = 20;
            final CharSequence textBeforeCursor =
                    textConnection.getTextBeforeCursor(textLength, 0);
            final CharSequence textAfterCursor =
                    textConnection.getTextAfterCursor(textLength, 0);
            final CharSequence selectedText = textConnection.getSelectedText(0);
            String textBefore = "";
            String selectedTextconcat = "";
            String textAfter = "";

            if (textBeforeCursor != null) {
                textBefore = textBefore.concat(textBeforeCursor.toString());
            }

            if (selectedText != null) {
                selectedTextconcat = selectedTextconcat.concat(selectedText.toString());
            }

            if (textAfterCursor != null) {
                textAfter = textAfter.concat(textAfterCursor.toString());
            }

            // Segment positions returned below are indices into this joined string, not document
            // positions.
            String textTotal = textBefore + selectedTextconcat + textAfter;

            List<GraphemeWithPosition> g = TextSegments.splitSegments(textTotal);

            int cursorPosition = textConnection.getSelectionStart();
            int selectionEnd = textConnection.getSelectionEnd();

            // textBefore ends exactly at the selection start, so this offset maps joined-string
            // indices to document positions. Example: selection start 50 with 20 chars before
            // gives offset 30, so string index 20 becomes document position 50.
            int offset = cursorPosition - textBefore.length();
            int selectStart = cursorPosition;
            int selectEnd = selectionEnd;

            if (g.size() > 2) {
                // snap the selection bounds to grapheme boundaries
                for (int i = 1; i < g.size(); i++) {

                    int prevStart = g.get(i - 1).getStartPosition() + offset;
                    int currStart = g.get(i).getStartPosition() + offset;
                    int prevEnd = g.get(i - 1).getEndPositionExclusive() + offset;
                    int currEnd = g.get(i).getEndPositionExclusive() + offset;

                    // When the selection start falls strictly inside the previous grapheme, the
                    // start moves forward to the next grapheme boundary. Example: graphemes at
                    // [48,50) and [50,52) with the cursor at 49 give selectStart 50.
                    if (currStart > cursorPosition && prevStart < cursorPosition) {
                        selectStart = currStart;
                    }

                    if (currEnd < selectionEnd && prevEnd > selectionEnd) {
                        selectEnd = prevEnd;
                    }
                }
            }
            int selectTotal = selectEnd - selectStart;

            // The selection is collapsed to its snapped end, then selectTotal chars are deleted
            // backwards, removing exactly [selectStart, selectEnd).
            textConnection.selectRange(selectEnd, selectEnd);
            textConnection.deleteTextBeforeCursor(selectTotal);

            return;
        }


        // If the editor filter rules out key events and the selection end is known (not -1), the
        // last grapheme is deleted directly instead of sending a DEL key.
        if (!rb.settings.editorFilter.shouldSendKeyEvents() &&
                -1 != textConnection.getSelectionEnd()) {
            final int codePointBeforeCursor = textConnection.getCodePointBeforeCursor();

            final int textLength = 20;
            final CharSequence textBeforeCursor =
                    textConnection.getTextBeforeCursor(textLength, 0);

            int deleteCount = 0;
            if (textBeforeCursor != null) {
                // lastSegmentLength gives the char length of the final grapheme, so a multi-char
                // cluster goes in one press. With no readable text the count stays 0.
                deleteCount = TextSegments.lastSegmentLength(textBeforeCursor.toString());
            }

            if (codePointBeforeCursor == -1) {
                textConnection.deleteTextBeforeCursor(deleteCount);
                return;
            }

            textConnection.deleteTextBeforeCursor(deleteCount);
            return;
        }

        // Otherwise the editor gets a synthetic DEL down/up pair.
        sendKeyPress(KeyEvent.KEYCODE_DEL);
    }

    public void handleCommittedText(PendingEvent currEvent) {
        final CharSequence committedText = currEvent.getTextToCommit();
        // Empty or null text is skipped. Non-empty text is committed with the cursor placed after
        // it.
        if (!TextUtils.isEmpty(committedText)) {
            textConnection.commitText(committedText, 1);
        }
    }

    /**
     * The mapping is fixed here: -5 is backspace, -6 is enter, -8 and -9 are next and previous
     * editor actions, and -1 is auto-correction. -11 is re-dispatched as a newline keypress; the
     * five listed no-op codes are ignored, and any other code throws.
     */
    public void handleFunctionKey(PendingEvent currEvent, ResultBuilder rb) {
        final int code = currEvent.keyCode;
        switch (code) {
            case -14:
            case -12:
            case -10:
            case -3:
            case -2:
                break;
            case -11:
                handleRegularCharacter
                        (PendingEvent.createKeypressEvent(10, code, currEvent.x, currEvent.y, currEvent.isKeyRepeat()), rb);
                break;
            case -9:
                sendEditorAction(EditorInfo.IME_ACTION_PREVIOUS);
                break;
            case -8:
                sendEditorAction(EditorInfo.IME_ACTION_NEXT);
                break;
            case -6:
                handleEnter();
                break;
            case -5:
                handleBackspace(currEvent, rb);
                break;
            case -1:
                commitAutoCorrection(rb.settings);
                rb.requireShiftUpdate(1);
                break;
            default:
                throw new RuntimeException("Unknown key code : " + currEvent.keyCode);
        }
    }

    public void handleKeyOrAction(PendingEvent e, ResultBuilder rb) {
        final int code = e.codePoint;

        // Code point 32 is space and 10 is newline. A newline runs the editor's action when one is
        // set and is inserted as a character only when the action is 1
        // (EditorInfo.IME_ACTION_NONE).
        switch (code) {
            case 32:
                handleSpace(e, rb);
                break;
            case 10:
                final EditorInfo editorInfo = getEditorInfo();

                final int imeOption = EditorActions.getImeAction(editorInfo);
                // 256 marks an editor with a custom action label
                if (256 == imeOption) {
                    sendEditorAction(editorInfo.actionId);
                } else if (1 != imeOption) {
                    sendEditorAction(imeOption);
                } else {
                    handleRegularCharacter(e, rb);
                }
                break;
            default:
                handleRegularCharacter(e, rb);
                break;
        }
    }

    public void sendCodePoint(PendingEvent e) {
        sendKey(e.codePoint);
    }

    public void handleRegularCharacter(PendingEvent e, ResultBuilder rb) {
        final int code = e.codePoint;
        // Word codes and Unicode OTHER_SYMBOL characters go through separator handling, which
        // manages spacing and shift. Every other code point is sent straight to the editor.
        if (rb.settings.isWordCode(code) ||
                Character.OTHER_SYMBOL == Character.getType(code)) {
            handleSeparator(e, rb);
        } else {
            sendCodePoint(e);
        }
    }

    public void handleSeparator(PendingEvent e, ResultBuilder rb) {
        final int code = e.codePoint;

        // Before a symbol code, a single space left after a non-space char is removed so the
        // symbol attaches to the word. Example: "hi " followed by "," becomes "hi,"; a double
        // space "  " is left alone.
        if (rb.settings.isSymbolCode(code)) {
            final CharSequence lastTwo =
                    textConnection.getTextBeforeCursor(2, 0);
            if (lastTwo != null && lastTwo.length() > 0 && lastTwo.charAt(lastTwo.length() - 1)
                    == ' ' && lastTwo.length() == 2 && lastTwo.charAt(0) != ' ') {

                textConnection.deleteTextBeforeCursor(1);
            }
        }

        sendKey(e.codePoint);

        // After a symbol, a space is committed only when isAutoSpaceAllowed agrees.
        if (isAutoSpaceAllowed(rb.settings) && rb.settings.isSymbolCode(code)) {
            textConnection.commitText(String.valueOf(' '), 1);
        }

        rb.requireShiftUpdate(1);
    }

    public void handleSpace(PendingEvent e, ResultBuilder rb) {

        // The first space only schedules a tap. A space arriving while that tap is pending
        // replaces the char before the cursor with '.', when allowed. The space itself is then
        // inserted in both cases, so "end" plus two spaces becomes "end. ".
        if (rb.settings.doubleSpacePeriod) {
            if (suggestionHelper.hasPendingTap()) {
                if (shouldInsertPeriod(rb.settings)) {
                    textConnection.deleteTextBeforeCursor(1);
                    textConnection.commitText(String.valueOf('.'), 1);
                }
            } else {
                suggestionHelper.scheduleTap();
            }
        }
        handleRegularCharacter(e, rb);
    }

    public boolean isAutoSpaceAllowed(AppSettings settings) {
        // All three must hold: the sentence auto-space setting, the editor filter's permission,
        // and the connection's check of the text before the cursor.
        return settings.autoSpaceAfterSentence &&
                settings.editorFilter.autoSpaceAllowed &&
                textConnection.canAddAutoSpace(settings.characterSets);
    }

    public boolean shouldInsertPeriod(AppSettings settings) {
        if (!settings.doubleSpacePeriod) return false;

        final app.settings.LocaleCharacterSets currentScriptKeyboards =
                settings.characterSets;
        return textConnection.canInsertPeriod(currentScriptKeyboards);
    }

    /**
     * Returns false only for the listed language keys; any other string, including unknown ones,
     * counts as Latin. Switching on a null language throws NullPointerException.
     */
    public boolean isLatinScript(String language) {
        switch (language) {
            case "urdu":
            case "marathi":
            case "tamil":
            case "bengali":
            case "kannada":
            case "malayalam":
            case "farsi":
            case "telugu":
            case "bengali_akkhor":
            case "nepali_romanized":
            case "arabic":
            case "hindi":
            case "hindi_compact":
            case "hebrew":
            case "nepali_traditional":
            case "thai":
            case "lao":
            case "khmer":
            case "georgian":
                return false;
            default:
                return true;
        }
    }

    public ResultBuilder processEvents(AppSettings settings, PendingEvent event) {
        final ResultBuilder ret = new ResultBuilder(settings);

        // Every event in the chain is applied inside one batch edit, and a single ResultBuilder
        // collects their shift requests.
        textConnection.beginBatchEdit();
        for (; event != null; event = event.nextEvent) {
            if (event.isTextCommit()) {
                handleCommittedText(event);
            } else if (event.isFunctionalKeyEvent()) {
                handleFunctionKey(event, ret);
            } else {
                handleKeyOrAction(event, ret);
            }
        }
        textConnection.endBatchEdit();
        return ret;
    }

    public void handleEnter() {
        service.performEnter();
    }

    public void finishInput() {
        reset();
    }

    /**
     * Commits the event's text, minus a duplicated leading dot, in its own batch edit with the
     * cursor after it, then asks for a shift update.
     */
    public ResultBuilder commitWord(AppSettings settings, PendingEvent currentEvent) {
        final String currentWord = currentEvent.getTextToCommit().toString();
        final ResultBuilder result = new ResultBuilder(settings);
        textConnection.beginBatchEdit();

        final String correctionResult = stripLeadingDot(currentWord);

        textConnection.commitText(correctionResult, 1);
        textConnection.endBatchEdit();
        result.requireShiftUpdate(1);

        return result;
    }

    /**
     * After the selection moves, the composer is invalidated and reset so that the next
     * auto-correction reloads it from the editor. The method always returns true.
     */
    public boolean handleSelectionUpdate(int startComposedWorld, int top) {
        setSelection(startComposedWorld, top);
        wordComposer.invalidate();
        wordComposer.resetState();
        return true;
    }

    public void sendEditorAction(int imeOption) {
        textConnection.performEditorAction(imeOption);
    }

    public void commitAutoCorrection(AppSettings settings) {
        // Acts only when text is selected and the composer is enabled. Selections longer than 100
        // * 1024 = 102400 chars are left untouched.
        if (textConnection.hasSelection() &&
                wordComposer.isEnabled()) {
            final int start = textConnection.getSelectionStart();
            final int end = textConnection.getSelectionEnd();
            int length = end - start;

            if (length > 100 * 1024) {
                return;
            }

            // When the composer is empty or its range differs from the selection, it is reloaded
            // from the selected text. An empty selection ends the call without changes.
            if (!wordComposer.hasText() ||
                    !wordComposer.isSameRange(start, end)) {
                final CharSequence selectedText = textConnection.getSelectedText(0);
                if (TextUtils.isEmpty(selectedText)) {
                    return;
                }
                wordComposer.set(start, end,  selectedText.toString(),
                        settings.locale);
                wordComposer.prepare();
            }

            textConnection.finishComposingText();

            wordComposer.next();


            // The selection is collapsed to its end, then length chars are deleted backwards,
            // removing the old selection before the replacement is committed.
            textConnection.selectRange(end, end);

            textConnection.deleteTextBeforeCursor(length);

            textConnection.commitText(wordComposer.getText(), 0);

            // The composer's range is selected after the commit, so a later call can match that
            // range and skip reloading.
            textConnection.selectRange(wordComposer.getStart(),
                    wordComposer.getEnd());
        }
    }

    /**
     * Drops the leading dot only when the word is a dot followed by a letter and the editor
     * already has '.' before the cursor. Example: ".com" typed after "site." commits "com".
     */
    public String stripLeadingDot(String word) {
        return (word.length() > 1) && (word.charAt(0) == '.' &&
                Character.isLetter(word.charAt(1))) && ('.' == textConnection.getCodePointBeforeCursor()) ?
                word.substring(1) : word;
    }

    public void setSelection(int start, int end) {
        textConnection.setSelection(start, end);
    }

    /**
     * Returns true when re-applying the current selection bounds succeeds, or when count is zero
     * or negative. Otherwise it asks the holder to move with one step fewer and returns false.
     */
    public boolean tryMoveCursor(boolean left, int count, KeyboardService.ResultHolder rh) {
        if (textConnection.setSelection(textConnection.getSelectionStart(),
                textConnection.getSelectionEnd()) || count <= 0) return true;
        rh.moveCursor(left,
                count - 1);
        return false;
    }

    public void sendKeyPress(int code) {
        final long eventTime = SystemClock.uptimeMillis();
        // Down and up events share the down time, while the up event takes a fresh event time.
        // Both are flagged as coming from the soft keyboard and keeping touch mode.
        textConnection.sendKeyEvent(new KeyEvent(
                eventTime, eventTime,
                KeyEvent.ACTION_DOWN, code, 0, 0,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
        textConnection.sendKeyEvent(new KeyEvent(
                SystemClock.uptimeMillis(), eventTime,
                KeyEvent.ACTION_UP, code, 0, 0,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
    }

    public void sendKey(int code) {
        // ASCII digits become real key events. Example: '7' (55) gives 55 - 48 + KEYCODE_0, which
        // is KEYCODE_7. Every other code is committed as the text from KeyCodes.toText.
        if (code >= '0' && code <= '9') {
            sendKeyPress(code - '0' + KeyEvent.KEYCODE_0);
        } else {
            textConnection.commitText(KeyCodes.toText(code), 1);
        }
    }
}
