@file:JvmName("ErrorResponseKt")

package com.brivirel.bigfoot.remote.response

import com.google.gson.Gson
import retrofit2.Response

/**
 * Parses the error body of an unsuccessful response, or returns null.
 */
internal fun <T> Response<T>.error(): ErrorResponse? =
    if (isSuccessful()) null else {
        // Any exception while reading or parsing the body yields null instead of propagating.
        try {
            val errorBodyString = errorBody()?.string()
            val gson = Gson()
            // Gson returns null for a null body string, so a missing body also gives null.
            gson.fromJson(errorBodyString, ErrorResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }
