/*
 * Pairs one edit with its sentence and builds the two styled texts a correction page shows. offset
 * adds the sentence's start in the whole text to the edit's start in the sentence: a start of 20
 * and an edit at 4 give 24.
 */
package app.correction

import android.content.Context
import android.text.SpannedString
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.strikeThrough

/**
 * One correction of one sentence as the toolbar pager and the correction card show it.
 * sentenceIndex and correctionIndex address it in the text manager's sentence list, so applying or
 * denying it goes back through those two indices.
 */
class CorrectionItem(
    val sentenceIndex: Int,
    val correctionIndex: Int,
    val edit: CorrectionEdit,
    val sentenceText: String,
    val sentenceStartIndex: Int
) {

    /**
     * Position of the edit in the whole text.
     */
    val offset: Int
        get() = sentenceStartIndex + edit.original.start

    /**
     * The proposed text: the display replacement in bold, or the removed words struck through for an
     * unnecessary edit.
     */
    fun getSuggestion(context: Context): SpannedString = buildSpannedString {
        // Unnecessary edits propose removing words, so the removed span is struck through, while
        // every other group shows its replacement in bold. Both read the display ranges, not the
        // raw ones.
        if (edit.correctionType.group == CorrectionType2.UNNECESSARY) {
            strikeThrough { append(edit.originalToDisplay.text) }
        } else {
            bold { append(edit.correctedToDisplay.text) }
        }
    }

    /**
     * The label of the edit's error category.
     */
    fun getDescription(context: Context): SpannedString = buildSpannedString {
        // The label is a string resource looked up by the edit type's res id, so it follows the
        // app's locale.
        append(context.getString(edit.correctionType.editType.res))
    }

    override fun toString(): String {
        return "CorrectionItem(sentenceIndex=$sentenceIndex, correctionIndex=$correctionIndex, edit=$edit, sentenceStartIndex=$sentenceStartIndex)"
    }
}
