/*
 * Base for auth-typed events. Each subclass supplies the event name, and init stores the auth id,
 * the system's name string and the optional screen id as parameters.
 */
package com.brivirel.bigfoot.model.events.auth

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType

open class AuthEvent(
    val authId: String,
    val system: AuthSystem,
    name: String,
    val screenId: String? = null
) : BigFootEvent(name) {

    companion object {

        private const val KEY_AUTH_ID = "auth_id"
        private const val KEY_AUTH_SYSTEM = "system"
        /**
         * Internal, unlike the other keys, so the login and register events can add the auth type.
         */
        internal const val KEY_AUTH_TYPE = "auth_type"
        private const val KEY_SCREEN_ID = "screen_id"
    }

    override val type: BigFootEventType = BigFootEventType.AUTH

    init {
        // The base parameters are stored here, before any subclass init block runs, so subclass
        // keys are added after them.
        defineParameters()
    }

    private fun defineParameters() {
        putNullableString(KEY_AUTH_ID, authId)
        putNullableString(KEY_AUTH_SYSTEM, system.name)
        putNullableString(KEY_SCREEN_ID, screenId)
    }

}
