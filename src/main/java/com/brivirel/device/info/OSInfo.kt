package com.brivirel.device.info

import android.os.Build

object OSInfo {
    private const val OS_NAME = "android"

    val sdkVersion: Int
        get() = Build.VERSION.SDK_INT

    /**
     * The same number as sdkVersion in text form, e.g. 34 and "34".
     */
    val apiLevel: String
        get() = Build.VERSION.SDK_INT.toString()

    /**
     * The user-visible release name, such as "14", not the API level.
     */
    val osVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * Returns string value representing OS Name
     * Always returns lowercase "android" string value
     */
    fun getOsName(): String = OS_NAME
}
