/*
 * Decodes a whole byte array into a Bitmap, offered as an extension, object method and top-level
 * function.
 */
package app.android

import android.graphics.Bitmap
import android.graphics.BitmapFactory

fun ByteArray.decodeBitmap(): Bitmap {
    return BitmapFactory.decodeByteArray(this, 0, size)
}

object BitmapUtils {
    fun decodeBitmap(bytes: ByteArray) = bytes.decodeBitmap()
}

@JvmName("decodeBitmapOf")
fun decodeBitmap(bytes: ByteArray) = bytes.decodeBitmap()
