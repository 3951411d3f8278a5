package com.brivirel.android.network

import okhttp3.ConnectionSpec

object OkHttpUtil {
    /**
     * Listed in preference order; COMPATIBLE_TLS admits older TLS for servers rejecting the modern
     * set. CLEARTEXT lets a configured http:// server (the local backend stand-in) be reached.
     */
    fun addSupportForNewPlatformsHosting() : List<ConnectionSpec>{
        return listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT)
    }
}
