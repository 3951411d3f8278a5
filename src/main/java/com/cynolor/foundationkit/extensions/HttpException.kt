/*
 * Turns a Retrofit HTTP error body into an ApiException by decoding it as JSON, either as a flat
 * message/code object or, for legacy bodies, with those fields under "error"; both return null if
 * the body is missing or fails to decode.
 */
package com.cynolor.foundationkit.extensions

import app.network.JsonHolder
import com.cynolor.foundationkit.http.ApiException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import retrofit2.HttpException

fun HttpException.getApiException(): ApiException? {
    @Serializable
    data class ApiErrorResponse(val message: String, val code: Int)

    // OkHttp's string() consumes the body, so only the first decoding attempt on a given exception
    // can read it.
    val errorBody = response()?.errorBody()?.string()
    if (errorBody != null) {
        try {
            val errorResponse = JsonHolder.json.decodeFromString<ApiErrorResponse>(errorBody)
            // Passes the body's code first and the HTTP status code second.
            return ApiException(errorResponse.code, this.code(), errorResponse.message)
        } catch (ignored: Exception) {}
    }
    return null
}

fun HttpException.getLegacyApiException(): ApiException? {
    @Serializable
    data class Error(val message: String, val code: Int)

    // Legacy error bodies wrap message and code in an "error" object
    @Serializable
    data class ApiErrorResponse(val error: Error)

    val errorBody = response()?.errorBody()?.string()
    if (errorBody != null) {
        try {
            val errorResponse = JsonHolder.json.decodeFromString<ApiErrorResponse>(errorBody)
            return ApiException(errorResponse.error.code, this.code(), errorResponse.error.message)
        } catch (ignored: Exception) {}
    }
    return null
}
