/*
 * Session lifecycle markers: a finish, or a start carrying whether internet is enabled.
 */
package com.brivirel.bigfoot.model.events

sealed class SessionFlow(val name: String) {

    object Finish : SessionFlow(name = "finish")

    data class Start(val internetEnabled: Boolean) : SessionFlow(name = "start")
}
