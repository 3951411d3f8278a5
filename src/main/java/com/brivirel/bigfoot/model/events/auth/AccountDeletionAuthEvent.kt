/*
 * Auth event named "account_deletion"; it adds no parameters beyond the base auth ones.
 */
package com.brivirel.bigfoot.model.events.auth

class AccountDeletionAuthEvent(
    authId: String,
    system: AuthSystem,
    screenId: String? = null,
) : AuthEvent(
    authId = authId,
    system = system,
    name = "account_deletion",
    screenId = screenId,
) {

}
