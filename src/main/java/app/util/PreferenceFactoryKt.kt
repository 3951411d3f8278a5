/*
 * Extensions that build a BooleanPreference or StringPreference from a SharedPreferences, a key
 * and a default, returned as Preference.
 */
package app.util

import android.content.SharedPreferences
import app.network.Preference

fun SharedPreferences.booleanPreference(key: String, defValue: Boolean): Preference<Boolean> = BooleanPreference(this, key, defValue)

fun SharedPreferences.stringPreference(key: String, defValue: String): Preference<String> = StringPreference(this, key, defValue)
