/*
 * Prepares request payloads for the server and reads its replies. encrypt AES-encrypts the text
 * when enabled, otherwise uses its UTF-8 bytes, and Base64-encodes the result in both cases.
 * decrypt Base64-decodes and AES-decrypts only when enabled; otherwise it returns the input
 * unchanged.
 */
package com.brivirel.android.transaction.manager.net

import android.util.Base64
import com.brivirel.android.transaction.manager.util.AES
import java.nio.charset.Charset

internal fun encrypt(data: String, key: String, isEncryptionEnabled: Boolean): String {
    val encryptedBytes = if (isEncryptionEnabled) {
        AES.encrypt(data, key)
    } else {
        data.toByteArray(Charset.forName("UTF-8"))
    }
    return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
}

internal fun decrypt(data: String, key: String, isEncryptionEnabled: Boolean): String {
    val decrypted = if (isEncryptionEnabled) {
        val bytes = Base64.decode(data.toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT)
        AES.decrypt(bytes, key)
    } else {
        data
    }
    return decrypted
}
