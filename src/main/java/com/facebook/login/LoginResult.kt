package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/**
 * This class represents the status of a login attempt.
 * @constructor
 * Constructs a new LoginResult
 * @param accessToken The new access token.
 * @param authenticationToken The authentication token.
 * @param recentlyGrantedPermissions The permissions granted.
 * @param recentlyDeniedPermissions The permissions denied.
 */
public data class LoginResult @JvmOverloads constructor(
    val accessToken: AccessToken,
    val authenticationToken: AuthenticationToken? = null,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>,
)
