/*
 * Loads emoji definitions from the emoji.json asset and keeps recently used emojis in a Room
 * database named recentEmoji. The asset text is read once, at construction, and parseEmojis turns
 * it into EmojiItem objects. The recent-emoji methods wrap the DAO, log failures and return null
 * or nothing instead of throwing.
 */
package app.emoji

import android.content.Context
import android.graphics.Paint
import androidx.lifecycle.LiveData
import androidx.room.Room
import com.cynolor.grammatica.android.keyboard.emoji.RecentEmojiDatabase
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset

/**
 * Repository providing emojis from the bundled json file and recent emojis from a Room database
 */
class EmojiRepository(
    private val context: Context
) {

    /**
     * Null when the asset cannot be opened, which makes parseEmojis return null.
     */
    private val emojiJson: String? = readEmojiJson()

    private val database = Room.databaseBuilder(
        context,
        RecentEmojiDatabase::class.java, "recentEmoji"
    ).build()
    private val dao: RecentEmojiDao = database.recentEmojiDao()

    /**
     * Read the emoji json file as a string
     */
    private fun readEmojiJson(): String? {
        var json: String? = null
        try {
            val `is` = context.assets.open("emoji.json")
            // available() is taken as the whole file length, and one read call fills the buffer.
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            // Decoded with the platform default charset.
            json = String(buffer, Charset.defaultCharset())
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return json
    }

    /**
     * Parse emoji json list to [EmojiItem] list
     */
    fun parseEmojis(): List<EmojiItem>? {
        try {

            if (emojiJson != null) {
                val rootJsonObject = JSONObject(emojiJson)
                val emojiJsonArray = rootJsonObject.getJSONArray("emojis")

                val emojis = ArrayList<EmojiItem>()

                val paint = Paint()

                for (i in 0 until emojiJsonArray.length()) {
                    val jsonObject = emojiJsonArray.getJSONObject(i)

                    // Keeps only emojis the default Paint can draw, so the result may be shorter
                    // than the json array.
                    if (paint.hasGlyph(jsonObject.getString("emoji"))) {
                        emojis.add(
                            EmojiItem(
                                emoji = jsonObject.getString("emoji"),
                                name = jsonObject.getString("name"),
                                shortName = jsonObject.getString("shortname"),
                                unicode = jsonObject.getString("unicode"),
                                category = jsonObject.getString("category")
                            )
                        )
                    }
                }
                return emojis
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Reached when the text is missing or the json is malformed; any partly built list is
        // dropped.
        return null
    }

    /**
     * Get recent emojis as list
     */
    suspend fun getRecentEmojis(): List<EmojiItem>? {
        try {
            // On failure the exception is logged and null is returned, which differs from an empty
            // table's empty list.
            return dao.getRecent()
        } catch (e: Exception) {
            Logger.d(e)
        }
        return null
    }

    /**
     * Get recent emojis as LiveData list
     */
    fun getRecentEmojisLiveData(): LiveData<List<EmojiItem>>? {
        try {
            return dao.getRecentLiveData()
        } catch (e: Exception) {
            Logger.d(e)
        }
        return null
    }

    /**
     * Add emoji to recents
     */
    suspend fun insertRecentEmoji(emoji: RecentEmoji) {
        try {
            // A failed insert is logged and otherwise ignored.
            dao.insert(emoji)
        } catch (e: Exception) {
            Logger.d(e)
        }
    }
}
