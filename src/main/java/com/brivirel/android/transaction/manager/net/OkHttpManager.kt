/*
 * Holds one shared OkHttp client, built when the object is first used, and offers blocking send
 * helpers. Each call passes through the Cache-Control rewriter and the Brivirel header
 * interceptor, then a network logger whose level follows the app's debuggable flag. The Request
 * overload does the work; the other two overloads wrap a URL into a GET request.
 */
package com.brivirel.android.transaction.manager.net

import android.content.pm.ApplicationInfo
import com.brivirel.android.AppContext
import com.brivirel.android.network.BrivirelHeaderInterceptor
import com.brivirel.android.network.OkHttpUtil
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber
import java.io.File

internal object OkHttpManager {

    private val okHttpClient: OkHttpClient

    init {
        val cacheDir: File = File(AppContext.get().cacheDir, "bcache")
        // Responses are cached in a "bcache" folder under the app cache directory, capped at 4 *
        // 1024 * 1024 = 4,194,304 bytes.
        val cache = Cache(cacheDir, 4 * 1024 * 1024.toLong())
        okHttpClient = OkHttpClient.Builder()
            .cache(cache)
            .connectionSpecs(OkHttpUtil.addSupportForNewPlatformsHosting())
            .addInterceptor(FixCacheControlInterceptor())
            .addInterceptor(BrivirelHeaderInterceptor(AppContext.get().applicationContext))
            .addNetworkInterceptor(
                HttpLoggingInterceptor()
                    .setLevel(
                        if ((AppContext.get().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                            // Headers and full bodies are logged only in debuggable builds; other
                            // builds log nothing.
                            HttpLoggingInterceptor.Level.BODY
                        } else {
                            HttpLoggingInterceptor.Level.NONE
                        }
                    )
            )
            .build()
    }

    /**
     * Runs on the calling thread and logs the status code and URL; the caller must close the
     * returned Response.
     */
    fun send(request: Request): Response {
        val response = okHttpClient.newCall(request).execute()
        Timber.d("[%d] %s", response.code, request.url.toString())
        return response
    }

    fun send(url: String): Response {
        val request = Request.Builder()
            .url(url)
            .build()
        return send(request)
    }

    /**
     * Returns null for a non-2xx code or a missing body; otherwise reads the whole body into a
     * string.
     */
    fun send(url: HttpUrl): String? {
        val request = Request.Builder()
            .url(url)
            .build()
        val response = send(request)
        return if (response.isSuccessful) {
            response.body?.string()
        } else {
            null
        }
    }

    /**
     * As an application interceptor, this runs outside OkHttp's cache layer, so only callers see
     * the no-cache header; the cache still decides what to store from the server's original
     * headers.
     */
    internal class FixCacheControlInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest: Request = chain.request()
            val originalResponse = chain.proceed(originalRequest)
            // replaces the Cache-Control header of the response
            return originalResponse.newBuilder()
                .header("Cache-Control", CacheControl.Builder().noCache().build().toString())
                .build()
        }
    }
}
