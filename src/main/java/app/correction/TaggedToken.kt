/*
 * A tagged token with its part of speech and start offset, compared by value on all three fields.
 */
package app.correction

class TaggedToken (
    val token: String,
    val type: PartOfSpeech,
    val startIndex: Int
    ) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaggedToken) return false

        if (this.token != other.token) return false
        if (this.type != other.type) return false
        if (this.startIndex != other.startIndex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.token.hashCode()
        result = 31 * result + this.type.hashCode()
        // startIndex is an Int, so it is added directly: with token hash h, type hash t and index
        // 4, the result is 31*(31*h+t)+4.
        result = 31 * result + this.startIndex
        return result
    }

    override fun toString(): String {
        return (
                "TaggedToken(" +
                "token=${this.token}, " +
                "type=${this.type}, " +
                "startIndex=${this.startIndex})"
        )
    }
}
