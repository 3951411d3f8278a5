/*
 * Auth event named "logout"; only the base auth parameters are recorded.
 */
package com.brivirel.bigfoot.model.events.auth

class LogoutAuthEvent(
    authId: String, system: AuthSystem, screenId: String? = null
) : AuthEvent(
    authId = authId, system = system, name = "logout", screenId = screenId
) {


}
