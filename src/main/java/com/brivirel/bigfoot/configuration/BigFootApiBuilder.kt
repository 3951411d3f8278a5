/*
 * Holds the submit URL, which stays null until the config block sets it.
 */
package com.brivirel.bigfoot.configuration

/**
 * Server settings of BigFoot, set inside [BigFootConfigBuilder.api].
 */
class BigFootApiBuilder {
    var submitUrl: String? = null
}
