/*
 * Room row of the synonyms table, with word and synonym stored as byte arrays; the repository
 * looks entries up by encrypted word and decrypts the synonym bytes. Equality and hashing use only
 * the primary key index, and toString prints the arrays' contents.
 */
package synonyms

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "synonyms")
class SynonymEntity(
  @field:PrimaryKey val index: Int,
  val word: ByteArray,
  val synonym: ByteArray,
  val pos: String,
  val score: Float
) {
  // Entries are compared by index alone
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != SynonymEntity::class.java) return false

    other as SynonymEntity

    return index == other.index
  }

  override fun hashCode(): Int {
    return index
  }

  override fun toString(): String {
    return "SynonymEntity(index=$index, word=${word.contentToString()}, " +
      "synonym=${synonym.contentToString()}, pos=$pos, score=$score)"
  }
}
