/*
 * Holds one selection's range and text and rotates it through four case forms. The index into
 * those forms is the only state that next() moves, and getText() derives the text from it on each
 * call. A caller sets the range with set(), may trim it with prepare(), then calls next() and
 * reads getText(), getStart() and getEnd() to replace the selection. Upper casing can change the
 * length, so getEnd() is recomputed from the current text, and isSameRange() uses it to tell
 * whether the next selection is the one just produced.
 */
package com.cynolor.aospkeyboardkit.editor;

import java.util.Locale;

/**
 * Re-cases a selected piece of text: each next() moves to the next letter case (as typed, all
 * lower case, first letter of each word upper case, all upper case), skipping cases that would
 * not change the text. It remembers the range it was set on, so a following press on the same
 * selection continues the rotation.
 */
public final class WordComposer {

    /**
     * Index values into the rotation; next() steps through them modulo CASE_COUNT, so their order
     * is the order of the rotation.
     */
    private static final int CASE_ORIGINAL = 0;
    private static final int CASE_ALL_LOWER = 1;
    private static final int CASE_FIRST_LETTERS_UPPER = 2;
    private static final int CASE_ALL_UPPER = 3;
    private static final int CASE_COUNT = 4;

    /**
     * False until set() and again after clear() or invalidate(); hasText() and isSameRange()
     * report it.
     */
    private boolean started;
    private boolean enabled = true;
    private int start;
    private int end;
    private String originalText = "";
    private Locale locale = Locale.ROOT;
    private int index = CASE_ORIGINAL;

    /** Starts on the given range and text, in the text's own case. */
    public void set(int start, int end, String text, Locale locale) {
        this.start = start;
        this.end = end;
        this.originalText = text;
        // A null locale falls back to Locale.ROOT, so casing never depends on the device default.
        this.locale = locale == null ? Locale.ROOT : locale;
        this.index = CASE_ORIGINAL;
        this.started = true;
    }

    /** Leaves leading and trailing white space of the range out of the re-casing. */
    public void prepare() {
        // Trims both ends and moves the range with them; e.g. "  ab " at 10..15 gives from 2 and
        // to 4, so the range becomes 12..14 and the text "ab". Call it after set() and before
        // next(), since it rewrites the text the case forms are made from; an all-white-space text
        // becomes empty, with start moved up to the old end.
        int from = 0;
        int to = originalText.length();
        while (from < to && Character.isWhitespace(originalText.charAt(from))) from++;
        while (to > from && Character.isWhitespace(originalText.charAt(to - 1))) to--;
        start += from;
        end -= originalText.length() - to;
        originalText = originalText.substring(from, to);
    }

    /**
     * Tries the following case forms in order and takes the first whose text differs from what is
     * shown now; e.g. from "hello" as typed, all lower gives the same text and is skipped, so the
     * index jumps to 2 and the text becomes "Hello". The fourth try is the current index itself,
     * so when no form differs (no letters at all) the index stays.
     */
    public void next() {
        String current = getText();
        for (int i = 1; i <= CASE_COUNT; i++) {
            int candidate = (index + i) % CASE_COUNT;
            if (!applyCase(candidate).equals(current)) {
                index = candidate;
                return;
            }
        }
    }

    public String getText() {
        return applyCase(index);
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        // Derived from the current case form, since e.g. upper casing "ß" gives "SS" and lengthens
        // the text.
        return start + getText().length();
    }

    public int getIndex() {
        return index;
    }

    public boolean hasText() {
        return started;
    }

    public boolean isSameRange(int start, int end) {
        // Compares against the end of the re-cased text, so a selection of the text just produced
        // continues the rotation.
        return started && this.start == start && getEnd() == end;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void clear() {
        started = false;
    }

    public void invalidate() {
        started = false;
    }

    public void resetState() {
        enabled = true;
    }

    private String applyCase(int caseIndex) {
        switch (caseIndex) {
            case CASE_ALL_LOWER:
                return originalText.toLowerCase(locale);
            case CASE_ALL_UPPER:
                return originalText.toUpperCase(locale);
            // Works by code point, so a surrogate pair is cased as one character. Only the text
            // start or a character after white space starts a word; e.g. "hELLO wORLD" becomes
            // "Hello World", but "x-ray" becomes "X-ray".
            case CASE_FIRST_LETTERS_UPPER: {
                StringBuilder sb = new StringBuilder(originalText.length());
                boolean wordStart = true;
                int i = 0;
                while (i < originalText.length()) {
                    int cp = originalText.codePointAt(i);
                    String s = new String(Character.toChars(cp));
                    sb.append(wordStart ? s.toUpperCase(locale) : s.toLowerCase(locale));
                    wordStart = Character.isWhitespace(cp);
                    i += Character.charCount(cp);
                }
                return sb.toString();
            }
            // CASE_ORIGINAL: the text as it was set, after any trimming.
            default:
                return originalText;
        }
    }
}
