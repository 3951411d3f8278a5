/*
 * Auth event named "login" that also records the auth type's name, added after the base auth
 * parameters are set.
 */
package com.brivirel.bigfoot.model.events.auth

class LogInAuthEvent(
    val authType: AuthType,
    authId: String,
    system: AuthSystem,
    screenId: String? = null
) : AuthEvent(
    authId = authId,
    system = system,
    name = "login",
    screenId = screenId
) {
    init {
        putNullableString(KEY_AUTH_TYPE, authType.name)
    }

}
