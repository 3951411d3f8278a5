/*
 * Builds the HTTP stack for BigFootRemoteService: a caller-configured OkHttp client, a Gson that
 * keeps nulls and serializes Parameters with its own serializer, and a Retrofit combining both
 * with a coroutine call adapter. Create the Gson and client first, then pass them to
 * provideRetrofit.
 */
@file:JvmName("BigFootRemoteServiceKt")

package com.brivirel.bigfoot.remote

import com.brivirel.bigfoot.util.BigFootLog
import com.brivirel.bigfoot.util.Parameters
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun provideLoggingInterceptor(): HttpLoggingInterceptor {
    // Level BODY sends full headers and bodies of requests and responses through BigFootLog.http.
    return HttpLoggingInterceptor { message -> BigFootLog.http(message) }.apply { setLevel(HttpLoggingInterceptor.Level.BODY) }
}

fun OkHttpClient.Builder.addInterceptors(vararg interceptors: Interceptor): OkHttpClient.Builder {
    interceptors.forEach { interceptor -> addInterceptor(interceptor) }
    return this
}

/**
 * builderConfig runs on a fresh builder before build() is called, so nothing is shared between calls.
 */
fun provideOkHttpClient(builderConfig: OkHttpClient.Builder.() -> Unit): OkHttpClient =
    OkHttpClient.Builder()
        .apply { builderConfig() }
        .build()

fun provideGson(): Gson =
    GsonBuilder().registerTypeAdapter(Parameters::class.java, Parameters.Serializer()).serializeNulls().create()

fun provideRetrofit(url: String, gson: Gson, client: OkHttpClient): Retrofit =
    Retrofit.Builder().baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .client(client)
        .build()
