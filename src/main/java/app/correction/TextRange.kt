/*
 * A span of text with start and end offsets; shift moves both offsets by delta, so (3,7) shifted
 * by 2 becomes (5,9).
 */
package app.correction

data class TextRange(
    val text: String,
    val start: Int,
    val end: Int
) {
    override fun toString(): String {
        return "EditBlock(text=$text, start=$start, end=$end)"
    }

    fun shift(delta: Int): TextRange {
        return this.copy(
            start = this.start + delta,
            end = this.end + delta
        )
    }
}
