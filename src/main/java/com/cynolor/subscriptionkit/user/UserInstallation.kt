/*
 * Holds one device installation, and only the registration time may be null.
 */
package com.cynolor.subscriptionkit.user

import java.util.Date

data class UserInstallation(
    val id: String,
    val name: String,
    val model: String,
    val registered: Date?
)
