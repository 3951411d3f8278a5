/*
 * Wraps a cause, reusing its message, to signal a forced logout.
 */
package com.cynolor.subscriptionkit.user

class ForcedLogoutException(throwable: Throwable) : Exception(throwable.message, throwable)
