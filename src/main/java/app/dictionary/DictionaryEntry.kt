/*
 * Holds one dictionary word with its id and sync status; the two-argument constructor sets the id
 * to 0.
 */
package app.dictionary

data class DictionaryEntry(val id: Int,
                           val word: String,
                           val syncStatus: Int
) {

    constructor(word: String, syncStatus: Int): this(0, word, syncStatus)

    companion object

}
