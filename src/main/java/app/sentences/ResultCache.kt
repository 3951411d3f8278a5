package app.sentences

import app.keyboard.TextInput

/**
 * Per-selection view of the sentence list. The prefix and indexes are measured from the sentence
 * holding the selection start. The suffix comes from the sentence holding the selection end, which
 * may be a different sentence.
 */
data class ResultCache(
    val textInput: TextInput? = null,
    val sentences: List<SentenceResult> = emptyList(),
) {
    var currentSentence: SentenceResult = SentenceResult(0, "")
    var prefix: String = ""
    var suffix: String = ""
    var sentenceIndex: Int? = null    // index of the sentence that the selection is starting in
    var startIndex: Int? = null       // index of start of selection in current sentence
    var cursorIndex: Int? = null      // index of cursor in current sentence
    var endIndex: Int? = null         // index of end of selection in current sentence

    init {
        if (textInput != null) {
            // This is null for an empty list or a selection before the first sentence, leaving
            // currentSentence at its (0, "") default.
            sentenceIndex = sentences.findSentenceIndex(textInput.selectionStart)
            sentenceIndex?.let {
                currentSentence = sentences[it]
            }
            // Selection start 15 in a sentence starting at 10 gives 5, so prefix is the first 5
            // characters.
            startIndex = textInput.selectionStart - currentSentence.startIndexInFullText
            startIndex?.let {
                if (it >= 0 && it <= currentSentence.text.length) {
                    prefix = currentSentence.text.substring(0, it)
                }
            }
            cursorIndex = textInput.selectionStart - currentSentence.startIndexInFullText
            cursorIndex?.let {
                // Cursor 5 with selection 15..18 gives 8. This can exceed the sentence length when
                // the selection spans sentences.
                endIndex = (textInput.selectionEnd - textInput.selectionStart) + it
            }
            val endSentenceIndex = sentences.findSentenceIndex(textInput.selectionEnd)
            endSentenceIndex?.let {
                val endSentence = sentences[it]
                // This local value is distinct from the endIndex property.
                val endIndex = textInput.selectionEnd - endSentence.startIndexInFullText
                suffix = endSentence.text.substring(endIndex)
            }
        }
    }
}
