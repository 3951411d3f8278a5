package synonyms

import android.content.Context
import androidx.room.Room
import crypto.AesCipher as EncryptionUtils
import logging.Logger
import app.text.upcase
import com.cynolor.grammatica.android.synonyms.SynonymsDatabase
import java.util.Locale

class SynonymRepository(
  private val appContext: Context,
  private val encrypter: EncryptionUtils
) {
  private var database = openDatabase("")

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
      val synonymsEntities = database.synonymDao.getSynonyms(encryptedInput)

      // Restore capitalization if the input started with an uppercase letter
      val wordStartsUppercase = word.firstOrNull()?.isUpperCase() == true

      synonymsEntities.mapNotNull { synonymEntity ->
        encrypter.decrypt(synonymEntity.synonym)?.let { decrypted ->
          var result = String(decrypted)
          if (wordStartsUppercase) {
            result = result.upcase(Locale.ROOT)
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
