/*
 * The device-protected context picks the storage area, and the name is the package plus
 * _preferences, so package a.b reads a.b_preferences. MODE_PRIVATE keeps it to this app.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The keyboard's settings file. It lives in device-protected storage, so that the keyboard can
 * read it before the user unlocks the device.
 */
fun getDeviceSharedPreferences(context: Context): SharedPreferences {
    val deviceContext = context.createDeviceProtectedStorageContext()
    return deviceContext.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
