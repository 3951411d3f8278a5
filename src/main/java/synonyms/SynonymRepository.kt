package synonyms

import android.content.Context
import androidx.room.Room
import crypto.AesCipher as EncryptionUtils
import logging.Logger
import com.cynolor.grammatica.android.synonyms.SynonymsDatabase
import java.util.Locale

class SynonymRepository(
  private val appContext: Context,
  private val encrypter: EncryptionUtils
) {
  private var languageKey = ""
  private var database = openDatabase(languageKey)

  /**
   * Switches to the language's synonyms asset. Room copies an asset only while the database file
   * does not exist, so the previous language's copy is deleted first.
   */
  fun setLanguage(languageKey: String) {
    if (languageKey == this.languageKey) return
    this.languageKey = languageKey
    database.close()
    appContext.deleteDatabase("synonyms.db")
    database = openDatabase(languageKey)
  }

  fun openDatabase(languageKey: String): SynonymsDatabase {
    return Room.databaseBuilder(
      appContext,
      SynonymsDatabase::class.java,
      "synonyms.db"
    ).createFromAsset("synonyms/$languageKey/synonyms_encrypted.sqlite").fallbackToDestructiveMigration().build()
  }

  suspend fun loadSynonyms(word: String): List<String> {
    return try {
      // Entries are looked up by the encrypted lowercase word
      val encryptedInput = encrypter.encrypt(word.lowercase(Locale.ROOT).toByteArray()) ?: return emptyList()
      val synonymsEntities = database.getSynonymDao().getSynonyms(encryptedInput)

      // Restore capitalization if the input started with an uppercase letter
      val wordStartsUppercase = word.firstOrNull()?.isUpperCase() == true

      synonymsEntities.mapNotNull { synonymEntity ->
        encrypter.decrypt(synonymEntity.synonym)?.let { decrypted ->
          var result = String(decrypted)
          if (wordStartsUppercase) {
            result = result.replaceFirstChar { it.titlecase(Locale.ROOT) }
          }
          result
        }
      }
    } catch (e: Exception) {
      Logger.logException(e)
      emptyList()
    }
  }
}
