package app.dictionary

/** One row of the dictionary list: a stored entry. */
class DictionaryItem(val entry: DictionaryEntry)
