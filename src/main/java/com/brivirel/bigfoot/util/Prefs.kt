package com.brivirel.bigfoot.util

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.bigfoot.BigFootContext
import com.google.gson.Gson
import java.util.LinkedHashMap

/**
 * Kotlin class that encapsulates access to a named shared preferences file, which is opened on
 * first use.
 */
class Prefs(name: String) {

    /**
     * BigFootContext.app must be available on first access, because that is when the file is
     * opened.
     */
    private val prefs: SharedPreferences
            by lazy { BigFootContext.app.getSharedPreferences(name, Context.MODE_PRIVATE) }

    /** Returns a map of all contents contained in the shared prefs.  */
    fun all(): Map<String, String> = LinkedHashMap<String, String>().apply {
        // Every type is stored through toString, so a boolean true comes back as "true".
        prefs.all.forEach { entry -> put(entry.key, entry.value.toString()) }
    }

    /**
     * Gets a stored string value for a key or the specified default value if the key does not exist.
     */
    operator fun get(key: String, defaultValue: String? = null): String? =
        prefs.getString(key, defaultValue)

    /** Gets a stored boolean value for a key or false if the key does not exist.  */
    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    /** Performs the action on an [SharedPreferences.Editor] and applies the changes.  */
    fun process(action: (SharedPreferences.Editor) -> Unit) {
        val editor = prefs.edit()
        action(editor)
        // apply updates memory at once and writes to disk in the background. Changes made in
        // action are lost if this step is skipped.
        editor.apply()
    }

    /** Removes the value stored for the key.  */
    fun remove(key: String) {
        val editor = prefs.edit()
        editor.remove(key)
        editor.apply()
    }

    /** Sets a string value for a key.  */
    operator fun set(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    /** Sets the values for keys.  */
    fun setAll(properties: Map<String, String>) {
        val editor = prefs.edit().apply {
            properties.forEach { entry -> putString(entry.key, entry.value).apply() }
        }
        editor.apply()
    }

    /** Sets a boolean value for a key.  */
    fun setBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}

/**
 * De-serialize an object of type [T] from a JSON string or return null if parsing fails.
 */
internal inline fun <reified T> deserialize(value: String): T? {
    // T::class.java erases type arguments, so a generic T loses its element types. Malformed input
    // returns null.
    return try {
        val gson = Gson()
        gson.fromJson(value, T::class.java)
    } catch (e: Exception) {
        null
    }
}

/** Serialize an object into a JSON string. */
internal inline fun <reified T> serialize(value: T): String? {
    return try {
        val gson = Gson()
        // Gson writes using the declared type T, not the runtime class of value.
        gson.toJson(value, T::class.java)
    } catch (e: Exception) {
        null
    }
}
