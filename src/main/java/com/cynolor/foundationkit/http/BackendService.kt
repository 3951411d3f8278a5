package com.cynolor.foundationkit.http

import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import retrofit2.HttpException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

abstract class BackendService {
    /**
     * Reads and tries to parse the error body (e.g. { "error": { "code": 500, "message": "msg_id" } })
     *
     * @return a [ApiException] or null if it couldn't me parsed
     */
    suspend fun parseApiException(exception: HttpException): ApiException? {
        // Any failure here, whether reading, malformed JSON or a missing error, code or message
        // field, ends in null rather than an exception.
        try {
            val errorBody = readErrorBody(exception)
            if (errorBody != null) {
                val errorResponse = Json.decodeFromString(ApiErrorResponse.serializer(), errorBody)
                // The code from the body and the HTTP status are kept apart, so a body code of 500
                // can come with a status of 400.
                return ApiException(errorResponse.error.code, exception.code(), errorResponse.error.message);
            }

        } catch (e: Exception) {
            // no error code available ... should not happen
        }

        return null
    }

    /**
     * Reads the error body
     *
     * @return a String or null if it couldn't me read
     */
    suspend fun readErrorBody(e: HttpException): String? {
        // Resumes at once on the calling thread, so the blocking body read runs on the caller's
        // dispatcher.
        return suspendCoroutine { continuation ->
            continuation.resume(e.response()?.errorBody()?.string())
        }
    }

    @Serializable
    data class ApiErrorResponse(
        val error: Error
    ) {
        @Serializable
        data class Error(
            val message: String,
            val code: Int
        )
    }
}
