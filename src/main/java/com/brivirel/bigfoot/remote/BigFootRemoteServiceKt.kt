@file:JvmName("BigFootRemoteServiceKt")

package com.brivirel.bigfoot.remote

import com.brivirel.bigfoot.util.BigFootLog
import com.brivirel.bigfoot.util.Parameters
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dk.w_2
import dk.z_2
import il.e0_2
import rk.a_2

fun provideLoggingInterceptor(): a_2 {
    return a_2 { message -> BigFootLog.http(message) }.apply { b(a_2.a_3.BODY) }
}

fun z_2.a_2.addInterceptors(vararg interceptors: w_2): z_2.a_2 {
    interceptors.forEach { interceptor -> b(interceptor) }
    // Returns the same builder so calls can be chained.
    return this
}

/**
 * builderConfig runs on a fresh builder before d() is called, so nothing is shared between calls.
 */
fun provideOkHttpClient(builderConfig: z_2.a_2.() -> Unit): z_2 =
    z_2.a_2()
        .apply { builderConfig() }
        .d()

/**
 * Parameters values go through Parameters.Serializer; other types keep the builder's remaining
 * settings.
 */
fun provideGson(): Gson =
    GsonBuilder().d(Parameters::class.java, Parameters.Serializer()).f().b()

fun provideRetrofit(url: String, gson: Gson, client: z_2): e0_2 =
    e0_2.b_2().d(url)
        .b(jl.a_2.f(gson))
        .a(ne.a_2.a.a())
        .g(client)
        .e()
