/*
 * Holds one corrections response for a text: the language key, the input, the timing, an optional
 * corrected text and readability, the edits, and the tagged tokens. equals, hashCode and toString
 * are written out by hand over all seven fields, so two results built from equal values compare
 * equal and hash alike.
 */
package app.correction

class CorrectionsResult(
    val languageKey: String,
    val text: String,
    val totalTime: Float,
    val correctedText: String?,
    val readability: Float?,
    val corrections: List<CorrectionEdit>,
    val taggedTokens: List<TaggedToken>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CorrectionsResult) return false

        if (this.languageKey != other.languageKey) return false
        if (this.text != other.text) return false
        if (this.totalTime != other.totalTime) return false
        if (this.correctedText != other.correctedText) return false
        if (this.readability != other.readability) return false
        // List equality goes element by element and in order, so it depends on the equals of
        // CorrectionEdit and of TaggedToken.
        if (this.corrections != other.corrections) return false
        if (this.taggedTokens != other.taggedTokens) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.languageKey.hashCode()
        result = 31 * result + this.text.hashCode()
        result = 31 * result + this.totalTime.hashCode()
        // A null correctedText or readability adds 0 to the hash, which keeps hashing consistent
        // with equals when those fields are null.
        result = 31 * result + (this.correctedText?.hashCode() ?: 0)
        result = 31 * result + (this.readability?.hashCode() ?: 0)
        result = 31 * result + this.corrections.hashCode()
        result = 31 * result + this.taggedTokens.hashCode()
        return result
    }

    override fun toString(): String {
        return (
                "CorrectionsApiResult(" +
                "languageKey=${this.languageKey}, " +
                "text=${this.text}, " +
                "totalTime=${this.totalTime}, " +
                "correctedText=${this.correctedText}, " +
                "readability=${this.readability}, " +
                "corrections=${this.corrections}, " +
                "taggedTokens=${this.taggedTokens})"
        )
    }
}
