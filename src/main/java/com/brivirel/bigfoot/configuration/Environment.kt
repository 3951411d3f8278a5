/*
 * Deployment targets; environmentName lowercases the name, so PRODUCTION gives production whatever
 * the device locale.
 */
package com.brivirel.bigfoot.configuration

import java.util.Locale

enum class Environment {
    PRODUCTION,
    DEVELOPMENT;

    fun environmentName() = this.name.lowercase(Locale.ENGLISH)
}
