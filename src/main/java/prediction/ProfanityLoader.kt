package prediction

import android.content.Context
import logging.Logger
import java.io.IOException
import java.io.InputStreamReader

/**
 * Loads profanity lists from locale-specific assets.
 */
class ProfanityLoader(private val context: Context) {

    /**
     * Loads the list of profane words for the given language.
     */
    fun loadProfanityList(languageCode: String): List<String> {
        val filePath = "predictions/$languageCode/profanity_list.txt"

        // A missing or unreadable asset is logged and yields an empty list, so callers never
        // receive the IOException.
        return try {
            // useLines closes the reader once all lines are collected, and each line becomes one
            // entry.
            InputStreamReader(context.assets.open(filePath), "UTF-8").useLines { lines ->
                lines.toList()
            }
        } catch (e: IOException) {
            Logger.d(e)
            emptyList()
        }
    }
}
