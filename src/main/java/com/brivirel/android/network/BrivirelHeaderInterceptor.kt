/*
 * OkHttp interceptor that adds an X-UserAgent header to each request and passes the request on.
 * The header is built from the package name, app version, Android API level and device model.
 * Package info is looked up again on every request.
 */
package com.brivirel.android.network

import android.content.Context
import android.os.Build

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that inserts "X-UserAgent" header
 */
open class BrivirelHeaderInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val applicationId = context.packageName

        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)

        val versionName = packageInfo.versionName
        // longVersionCode exists only from API 28 (P); older devices fall back to the int
        // versionCode.
        val versionCode =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode
            else packageInfo.versionCode

        val androidVersion = Build.VERSION.SDK_INT
        val deviceModel = Build.MODEL

        // For example, com.example.app/vn:1.2/vc:12/a:33/d:Pixel 7.
        val newUserAgent =
            "${applicationId}/vn:${versionName}/vc:${versionCode}/a:${androidVersion}/d:${deviceModel}"

        val request = chain.request()
            .newBuilder()
            .header("X-UserAgent", newUserAgent)
            .build()

        return chain.proceed(request)
    }
}
