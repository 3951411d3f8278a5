/*
 * Turns an ApiClient content type into an OkHttp media type, adding a UTF-8 charset only for JSON.
 */
package app.net

import com.cynolor.foundationkit.http.ApiClient
import okhttp3.MediaType.Companion.toMediaType

fun ApiClient.ContentType.toMediaType() = when (this) {
    ApiClient.ContentType.JSON ->
        "$type; charset=utf-8".toMediaType()
    else -> ""
            .plus(type)
            .toMediaType()
}
