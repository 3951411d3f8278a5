/*
 * Keeps the session's auth_id property in step with login and logout. A login event writes its
 * auth ID, and a logout event removes the key.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionStorage
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.auth.LogInAuthEvent
import com.brivirel.bigfoot.model.events.auth.LogoutAuthEvent

internal class AuthProcessor(private val sessionStorage: SessionStorage) : SideEffectProcessor {
    companion object {
        private const val KEY_AUTH_ID = "auth_id"
    }

    override fun process(event: BigFootEvent) {
        // With no else branch, every other event type passes through without touching storage.
        when (event) {
            is LogInAuthEvent -> {
                val payload = mutableMapOf<String, String>(KEY_AUTH_ID to event.authId)
                sessionStorage.setProperty(payload)
            }

            is LogoutAuthEvent -> {
                sessionStorage.removeProperty(KEY_AUTH_ID)
            }
        }
    }
}
