/*
 * Auth system label stored as the system parameter; Custom defaults to "custom".
 */
package com.brivirel.bigfoot.model.events.auth

sealed class AuthSystem(val name: String) {
    object MosaicAuth : AuthSystem(name = "mosaic auth")
    class Custom(system: String = "custom") : AuthSystem(system)

}
