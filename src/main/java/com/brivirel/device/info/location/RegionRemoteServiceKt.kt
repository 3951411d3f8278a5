/*
 * Helpers that build the network stack for the region service: Gson for parsing, an OkHttp client
 * configured through a caller-supplied lambda, and a Retrofit instance that ties them to a base
 * URL.
 */
@file:JvmName("RegionRemoteServiceKt")

package com.brivirel.device.info.location

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

fun OkHttpClient.Builder.addInterceptors(vararg interceptors: Interceptor): OkHttpClient.Builder {
    interceptors.forEach { this.addInterceptor(it) }
    return this
}

fun provideGson(): Gson = GsonBuilder().create()

/**
 * BODY level sends full headers and bodies of each request and response to the log under the
 * "PlatformsRegion" tag.
 */
fun provideLoggingInterceptor(): HttpLoggingInterceptor =
    HttpLoggingInterceptor { message -> Timber.tag("PlatformsRegion").d(message) }.apply {
        setLevel(HttpLoggingInterceptor.Level.BODY)
    }

/**
 * The lambda runs on a fresh builder before build(), so every client setting must be applied
 * inside it.
 */
fun provideOkHttpClient(builderConfig: OkHttpClient.Builder.() -> Unit): OkHttpClient {
    val builder = OkHttpClient.Builder()
    builderConfig(builder)
    return builder.build()
}

fun provideRetrofit(
    url: String,
    gson: Gson,
    client: OkHttpClient
): Retrofit = Retrofit
    .Builder()
    .baseUrl(url)
    .addConverterFactory(GsonConverterFactory.create(gson))
    .addCallAdapterFactory(CoroutineCallAdapterFactory())
    .client(client)
    .build()
