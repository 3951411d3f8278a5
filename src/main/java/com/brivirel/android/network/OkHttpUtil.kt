package com.brivirel.android.network

import okhttp3.ConnectionSpec

object OkHttpUtil {
    /**
     * Listed in preference order; COMPATIBLE_TLS admits older TLS for servers rejecting the modern
     * set.
     */
    fun addSupportForNewPlatformsHosting() : List<ConnectionSpec>{
        return listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS)
    }
}
