package app.correction

import app.android.isWordBoundary

// Insertion, Subtraction, Substitution are handled with MISSING, UNNECESSARY, REPLACEMENT respectively

data class CorrectionEdit (
    val correctionType: CorrectionType,
    val original: TextRange,
    val corrected: TextRange,
    val originalToDisplay: TextRange,
    val correctedToDisplay: TextRange
) {

    /**
     * Depends only on the category, so a punctuation edit of any group counts.
     */
    val isPunctuation: Boolean = (correctionType.editType == ErrorCategory.PUNCTUATION)

    override fun toString(): String {
        return (
            "CorrectionType: " + this.correctionType + ". " +
            "original: \"" + this.original.text + "\". " +
            "corrected: \"" + this.corrected.text + "\". " +
            "originalToDisplay: \"" + this.originalToDisplay.text + "\". " +
            "correctedToDisplay: \"" + this.correctedToDisplay.text + "\"."
        )
    }

    /**
     * Only the original-side ranges move; corrected ranges keep their positions. For example,
     * original 4..9 shifted by 3 becomes 7..12.
     */
    fun shiftBy(delta: Int): CorrectionEdit {
        return this.copy(
            original = this.original.shift(delta),
            originalToDisplay = this.originalToDisplay.shift(delta),
        )
    }

    // This takes the input and verifies the word break are the same at the start ane end of the edit
    fun matchesText(input: String): Boolean {
        // Every branch checks bounds before calling substring, so out-of-range edits return false
        // instead of throwing.
        when (this.correctionType.group) {

            CorrectionType2.REPLACEMENT ->
                if ((this.original.start >= 0) && (this.original.start < input.length) &&
                    (this.original.end > 0) && (this.original.end <= input.length)) {
                    val check = input.substring(this.original.start, this.original.end)
                    if (
                        (check == this.original.text) &&
                        input.isWordBoundary(this.original.start, this.original.end)
                    ) {
                        return true
                    }
                } else {
                    return false
                }

            CorrectionType2.MISSING ->
                if ((this.original.start >= 0) && (this.original.start <= input.length)) {
                    // If this is an insertion at the end we can't do a plain substring
                    val corrEnd = this.original.start + this.corrected.text.length
                    // An empty corrected text gives corrEnd == start, an empty substring, and so
                    // false.
                    return (
                        // The proposed insertion is beyond the input, append
                        (corrEnd > input.length) ||
                            // The proposed value is not already here
                            (input.substring(this.original.start, corrEnd) != this.corrected.text)
                    )
                } else {
                    return false
                }

            // Unlike REPLACEMENT, only the text is compared; word boundaries are not checked.
            CorrectionType2.UNNECESSARY ->
                if ((this.original.start >= 0) && (this.original.start < input.length) &&
                    (this.original.end > 0) && (this.original.end <= input.length)) {
                    val check = input.substring(this.original.start, this.original.end)
                    if (
                        (check == this.original.text)
                    ) {
                        return true
                    }
                } else {
                    return false
                }

            else -> return false
        }
        // Reached when a REPLACEMENT or UNNECESSARY range is in bounds but its text or boundary
        // check does not match.
        return false
    }
}
