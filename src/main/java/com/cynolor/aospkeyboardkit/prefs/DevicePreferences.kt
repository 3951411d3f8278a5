package com.cynolor.aospkeyboardkit.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The keyboard's default preferences in device-protected storage, so the keyboard can read them
 * before the user unlocks the device.
 */
fun getDeviceSharedPreferences(context: Context): SharedPreferences {
    val deviceContext = context.createDeviceProtectedStorageContext()
    return deviceContext.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
