/*
 * Reads a whole asset as text, closing the stream; a missing file is logged and yields null.
 */
package app.android

import android.content.res.AssetManager
import logging.Logger
import java.io.FileNotFoundException

fun AssetManager.readAssetText(filename: String): String? {
    return try {
        open(filename).bufferedReader().use { it.readText() }
    } catch (fileNotFound: FileNotFoundException) {
        Logger.d(fileNotFound)
        null
    }
}
