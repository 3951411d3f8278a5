/*
 * Plain value holder for one emoji; toString labels it Emoji and lists all five fields.
 */
package app.emoji

data class EmojiItem(
    val emoji: String,
    val name: String,
    val shortName: String,
    val unicode: String,
    val category: String
) {
    override fun toString(): String {
        return "Emoji(emoji=$emoji, name=$name, shortName=$shortName, unicode=$unicode, category=$category)"
    }
}
