/*
 * Base for loggers that name the registry flavor their events are checked under, with a
 * checkPropertyUpdate switch that is off by default.
 */
package com.brivirel.bigfoot.logger.registery

import com.brivirel.bigfoot.logger.BigFootLogger

abstract class RegisteryAppEventLogger : BigFootLogger {
    open val checkPropertyUpdate = false
    abstract fun provideRegisteryFlavor(): String
}
