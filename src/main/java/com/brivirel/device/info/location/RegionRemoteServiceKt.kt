@file:JvmName("RegionRemoteServiceKt")

package com.brivirel.device.info.location

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dk.w_2
import dk.z_2
import il.e0_2
import nl.a_2 as logger
import rk.a_2

fun z_2.a_2.addInterceptors(vararg interceptors: w_2): z_2.a_2 {
    // Interceptors reach the builder in argument order.
    interceptors.forEach { this.b(it) }
    return this
}

fun provideGson(): Gson = GsonBuilder().create()

fun provideLoggingInterceptor(): a_2 =
    a_2 { message -> logger.a.c("PlatformsRegion").d(message) }.apply {
        b(a_2.a_3.BODY)
    }

/**
 * The config block runs before the builder is built, so every setting must be made inside it.
 */
fun provideOkHttpClient(builderConfig: z_2.a_2.() -> Unit): z_2 {
    val builder = z_2.a_2()
    builderConfig(builder)
    return builder.d()
}

fun provideRetrofit(
    url: String,
    gson: Gson,
    client: z_2
): e0_2 = e0_2
    .b_2()
    .d(url)
    .b(jl.a_2.f(gson))
    .a(ne.a_2.a.a())
    .g(client)
    .e()
