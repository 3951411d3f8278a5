/*
 * Auth event named "register" that adds the auth type's name to the base auth parameters.
 */
package com.brivirel.bigfoot.model.events.auth

class RegisterAuthEvent(
    val authType: AuthType,
    authId: String,
    system: AuthSystem,
    screenId: String? = null
) : AuthEvent(authId = authId, system = system, name = "register", screenId = screenId) {
    init {
        putNullableString(KEY_AUTH_TYPE, authType.name)
    }

}
