package app.android

import android.os.Build
import android.text.Html
import android.text.Spanned
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * We differentiate between different types of sentence enders.
 * Even though a line break is not a sentence ender it ends sentences for our
 * use in detecting sentences.
 */
private val sentenceEnders = charArrayOf(
    '.',
    '!',
    '?',
    //chinese:
    '\u3002',  //。
    '\uFF01',  //！
    '\uFF1F',  //？
    '\n'
)
/**
 * Like sentence enders, we differentiate between different types of word
 * delimiters.
 * Even though a quote or a parentheses is not a word delimiter it
 * surrounds words and thus needs to be considered in some cases.
 */
private val wordDelimiters = sentenceEnders + charArrayOf(' ', ',', ':', ';', '"', ')', '\t')
// Chars that can open a word, like a parenthesis or a quote.
private val openingChars = charArrayOf('(', '"')
/**
 * Used where opening characters and delimiters both count as cut points, as in isOpeningChar and
 * findLastSentenceStart.
 */
private val openingAndDelimiters = openingChars + wordDelimiters
private val whitespaceChars = charArrayOf('\n', '\t')

/**
 * Returns the indices which mark the beginning of a matching word at
 * the toplevel. We define a toplevel word as follows:
 * a match must be preceded by the start of the text, a word delimiter or an opening character.
 * a match must be followed by the end of the text, a word delimiter or an opening character.
 */
fun String.findMatchRanges(searchString: String): List<Int> {
  // The search string is matched literally, so characters such as '.' or '(' stand for themselves.
  return Regex.escape(searchString).toRegex().findAll(this)
      .filter {
        // The range end is inclusive, so one is added to get the index just after the match.
        isWordBoundary(it.range.start, it.range.endInclusive + 1)
      }
      .map { it.range.start }
      .toList()
}


/**
 * Splits the text into closed ranges that cover it whole and in order. Each range ends at a
 * sentence ender plus any whitespace or enders right after it, e.g. "Hi! Yo." gives 0..3 and 4..6.
 */
fun String.splitSentences(): List<IntRange> {
  if (isEmpty()) {
    return emptyList()
  }
  val sentenceEndIndices: ArrayList<Int> = ArrayList<Int>()

  for (sentenceEndChar in sentenceEnders) {
    var searchPos = 0
    // The idea here is to find each instance of a sentence ending character in the string
    // and add that index to the sentenceEndIndices array. We skip cases where a dot is being used
    // as a separator in a number. In that situation we skip it and continue searching.
    while (true) {
      val foundAt = indexOf(sentenceEndChar, searchPos)
      // indexOf returns -1 when nothing more is found, which is always below searchPos.
      if (foundAt < searchPos) {
        break
      }

      val characterBeforeEnd = if (foundAt > 0) this[foundAt - 1] else null
      val characterAfterEnd = if (lastIndex > foundAt) this[foundAt + 1] else null

      // If the sentence ending character is a digit separator we skip it
      if (isDigitSeparator(sentenceEndChar) && characterBeforeEnd != null && characterBeforeEnd.isDigit() && characterAfterEnd != null && characterAfterEnd.isDigit()) {
        // Only '.' can reach this, as ',' is not a sentence ender, so "3.5" stays one sentence.
        searchPos = foundAt + 1 // skip this sentenceEndChar - it's part of a number
      } else {
        // Exclusive end
        val end = foundAt + 1

        // Add any whitespace/sentence ending characters that are adjacent to the actual ending character.
        // We do this because in situations like "?! " we'd like the final span to include them.
        // So we advance end by how many relevant characters occur after the end of the sentence.
        var offset = 0
        for (i in (foundAt + 1)..lastIndex) {
          if (this[i].isWhitespace() || sentenceEnders.contains(this[i])) {
            ++offset
          } else {
            break
          }
        }

        // Inclusive index of the last absorbed character, i.e. foundAt + offset.
        val sentenceEndIndex = end + offset - 1

        sentenceEndIndices.add(sentenceEndIndex)

        // Resume after the absorbed run so its enders are not found again for this character.
        searchPos = sentenceEndIndex + 1 // skip returned index
      }
    }
  }

  // Indices were gathered one ender character at a time, so they are not yet in text order.
  sentenceEndIndices.sort()

  // Closed range indices, ascending
  val result = ArrayList<IntRange>()
  var sentenceStart = 0

  // Different ender characters can extend to the same end, as in "?!", which would otherwise add
  // an empty range.
  sentenceEndIndices.distinct().forEach {
    result.add(IntRange(sentenceStart, it))
    sentenceStart = it + 1
  }

  // last span until end of text
  if (sentenceStart <= lastIndex) {
    // Trailing text without a sentence ender forms the last range.
    result.add(IntRange(sentenceStart, lastIndex))
  }

  return result
}

fun String.firstCharEquals(compareString: String, ignoreCase: Boolean): Boolean {
  // An empty string compares as the NUL char, so two empty strings are equal.
  val firstCharA = firstOrNull() ?: 0.toChar()
  val firstCharB = compareString.firstOrNull() ?: 0.toChar()
  return firstCharA.equals(firstCharB, ignoreCase)
}

fun String.toSpannedHtml(): Spanned {
  // The two-argument fromHtml exists only from API 24 (N).
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
  } else {
    Html.fromHtml(this)
  }
}

/**
 * Returns the shared array itself; writing to it changes the set for every caller.
 */
fun getWhitespaceChars(): CharArray {
  return whitespaceChars
}

fun getWordDelimiters(): CharArray {
  return wordDelimiters
}

/**
 * True for an empty string; any non-letter such as a space or digit makes it false.
 */
fun String.isAllUpperCase(): Boolean {
  return this.all { it.isUpperCase() }
}

fun isDigitSeparator(c: Char): Boolean {
  return charArrayOf('.', ',').contains(c)
}

fun isSentenceEnder(c: Char): Boolean {
  return sentenceEnders.contains(c)
}

fun isWordDelimiter(c: Char): Boolean {
  return wordDelimiters.contains(c)
}

/**
 * Also true for every word delimiter and sentence ender, not only opening characters.
 */
fun isOpeningChar(c: Char): Boolean {
  return openingAndDelimiters.contains(c)
}

/**
 * start and end bound the candidate as [start, end); positions outside the text count as
 * boundaries. In "(cat) dog", 1..4 passes because of '(' and ')'.
 */
fun String.isWordBoundary(start: Int, end: Int): Boolean {
  return ((start <= 0 || isOpeningChar(this[start - 1])) &&
      (end >= length || isOpeningChar(this[end])))
}

/**
 * Splits into equally sized chunks no longer than chunkSize; the last may be shorter. Length 5002
 * gives 3 parts of 1668, 1668 and 1666.
 */
fun String.splitIntoChunks(chunkSize: Int = 2500): List<CharSequence> {
  val result: MutableList<CharSequence> = mutableListOf()
  if (isEmpty()) {
    return result
  }
  val partCount = ceil((length.toFloat() / chunkSize)).roundToInt()
  var partSize = ceil((length.toFloat() / partCount)).roundToInt()
  var startIndex = 0
  var endIndex = partSize
  while (startIndex < length) {
    result.add(subSequence(startIndex, endIndex))
    startIndex += partSize
    endIndex += partSize
    // Clamp so the last subSequence stops at the end of the text.
    if (endIndex > length) {
      endIndex = length
    }
  }
  return result
}

/**
 * Returns the index right after the last word delimiter or opening character
 * of the text, ignoring such characters at its end, i.e. where the last word starts.
 *
 * Returns 0 if the text has no such character, and null if the input is empty
 * or consists only of such characters.
 */
fun String.findLastSentenceStart(): Int? {
  if (isEmpty()) return null
  var execStr = this
  var endIndex = execStr.lastIndex
  var backwardsDelimIndex: Int
  // Each pass drops one trailing character while the last delimiter found is the final character.
  // "Hi there. " drops ' ' then '.', finds the space at 2 and returns 3.
  do {
    // Shrink the string to search from its end
    val shrinkRange = 0..endIndex
    // Reached once every character has been dropped, i.e. the text holds only delimiters.
    if (shrinkRange.isEmpty()) {
      return null
    }
    execStr = execStr.substring(shrinkRange)

    // Reuse opening chars because e.g. parens are also a tokenization cut point
    backwardsDelimIndex = execStr.lastIndexOfAny(openingAndDelimiters)
    if (backwardsDelimIndex < 0) {
      // No more tokens left
      return 0
    }
    endIndex--
  } while (backwardsDelimIndex == execStr.lastIndex)
  return backwardsDelimIndex + 1
}

/** The static form the callers use: `StringUtils.sentenceRanges(text)`. */
object StringUtils {
    fun sentenceRanges(text: String) = text.splitSentences()
    fun findWordPositions(text: String, word: String) = text.findMatchRanges(word)
    fun isSentenceBreak(c: Char) = isSentenceEnder(c)
    fun lastWordStart(text: String) = text.findLastSentenceStart()
    fun firstWordStart(text: String) = text.findLastSentenceStart()
    fun toStyledText(text: String) = text.toSpannedHtml()
}

fun findWordStart(text: String) = text.findLastSentenceStart()

fun synonymStartIndex(text: String) = text.findLastSentenceStart()

fun isAcronym(word: String) = word.isAllUpperCase()

fun splitIntoSentences(text: String) = text.splitIntoChunks()

@JvmName("isWordBoundaryIn")
fun isWordBoundary(text: String, start: Int, end: Int) = text.isWordBoundary(start, end)
