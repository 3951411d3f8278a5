/*
 * Holds a single User as encrypted JSON under one preferences key, with an observable in-memory
 * copy loaded at construction. persistUser and deleteUserData change storage first. They assign
 * user only on success, and each assignment notifies every observer. The initial load does not
 * notify.
 */
package com.cynolor.subscriptionkit.user

import android.content.Context
import app.purchase2.EncryptedPreferences
import crypto.PayloadCipher
import logging.Logger
import kotlin.properties.Delegates

class UserStore(context: Context, encrypter: PayloadCipher) :
        EncryptedPreferences(context, encrypter) {

    private var observers: MutableSet<Observer> = mutableSetOf()

    override val preferencesName: String = "user_store_preferences"

    val securedPairsKeys = listOf(Key.USER.key)

    var user: User? by Delegates.observable(retrieveUser()) { _, _, new ->
        notifyChange(new)
    }

    enum class Key(val key: String) {
        USER("environment.user"), SYNCED("environment.user.synced")
    }

    private fun notifyChange(user: User?) {
        observers.forEach { observer ->
            observer.onChanged(user)
        }
    }

    private fun retrieveUser(): User? {
        return try {
            // A missing value becomes "", which Gson parses to null. Decrypt or parse errors are
            // logged and also give null.
            UserParser.gsonParser.fromJson(getDecrypted(Key.USER.key) ?: "", User::class.java)
        } catch (ex: Exception) {
            Logger.d(ex)
            null
        }
    }

    fun addObserver(observer: Observer) {
        if (observers.contains(observer).not()) {
            observers.add(observer)
        }
    }

    fun deleteUserData(): Boolean {
        var success = true

        // commit is synchronous; on failure the in-memory user is left as it was and false is
        // returned.
        if (preferences.edit().remove(Key.USER.key).commit()) {
            user = null
        } else success = false

        return success
    }

    internal fun persistUser(user: User): Boolean {
        var success = true
        val json = UserParser.gsonParser.toJson(user)
        // The stored JSON and the in-memory user stay in step because the assignment happens only
        // after the encrypted write succeeds.
        if (writeEncrypted(Key.USER.key, json)) this.user = user else success = false
        return success
    }

    fun removeAllObservers() {
        observers.clear()
    }

    fun removeObserver(observer: Observer) {
        if (observers.contains(observer)) {
            observers.remove(observer)
        }
    }

    interface Observer {

        fun onChanged(user: User?)
    }
}
