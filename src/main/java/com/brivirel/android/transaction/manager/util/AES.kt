/*
 * Encrypts UTF-8 text to bytes and decrypts it back with AES, using the raw UTF-8 bytes of a
 * string key. Each call builds a fresh key spec and cipher with the same transformation, so no
 * state is shared, and output from encrypt decrypts only with the same key string.
 */
package com.brivirel.android.transaction.manager.util

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts and decrypts strings with AES, using the UTF-8 bytes of the key.
 */
internal object AES {

    const val UTF_8 = "UTF-8"

    @Throws(
        NoSuchPaddingException::class,
        NoSuchAlgorithmException::class,
        UnsupportedEncodingException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    /**
     * The key's UTF-8 byte length must be a valid AES key size (16, 24 or 32 bytes), otherwise
     * init throws InvalidKeyException; a 16-character ASCII key gives 16 bytes.
     */
    fun decrypt(textBytes: ByteArray, key: String): String {
        val keyBytes =  key.toByteArray(Charset.forName(UTF_8))
        val secretKey = SecretKeySpec(keyBytes, "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey)

        // doFinal removes the padding, so input with a length that is not a multiple of 16, or
        // with broken padding, throws instead of returning text.
        return String(cipher.doFinal(textBytes), Charset.forName(UTF_8))
    }

    @Throws(
        NoSuchPaddingException::class,
        NoSuchAlgorithmException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        UnsupportedEncodingException::class
    )
    fun encrypt(text: String, key: String): ByteArray {
        val keyBytes = key.toByteArray(Charset.forName(UTF_8))
        val secretKey = SecretKeySpec(keyBytes, "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)

        // Padding is always added in 16-byte blocks, so 5 bytes of text encrypt to 16 bytes and 16
        // bytes of text encrypt to 32.
        val textBytes = text.toByteArray(Charset.forName(UTF_8))
        return cipher.doFinal(textBytes)
    }

}
