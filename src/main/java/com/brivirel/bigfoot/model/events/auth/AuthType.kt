/*
 * Auth method label that login and register events store under the auth_type key; Custom accepts
 * any string.
 */
package com.brivirel.bigfoot.model.events.auth

sealed class AuthType(val name: String) {
    object Email : AuthType(name = "email")
    object Facebook : AuthType(name = "facebook")
    object Google : AuthType(name = "google")
    class Custom(type: String = "custom") : AuthType(type)

}
