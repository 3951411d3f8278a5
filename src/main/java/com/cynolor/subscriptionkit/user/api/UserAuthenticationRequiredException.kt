/*
 * Signals that an operation needs a logged-in user, with a fixed message.
 */
package com.cynolor.subscriptionkit.user.api

class UserAuthenticationRequiredException : Exception("User authentication required")
