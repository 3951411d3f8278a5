package com.brivirel.android

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Each key's name is what gets stored. Renaming it orphans saved values, and two types sharing one
 * name would collide.
 */
sealed class UserDataType<T : Any?>(
    internal val key: Preferences.Key<T>
) {

    /**
     * Email associated with user.
     * Can be null if not yet defined.
     */
    object Email : UserDataType<String>(stringPreferencesKey("user_email"))
}
