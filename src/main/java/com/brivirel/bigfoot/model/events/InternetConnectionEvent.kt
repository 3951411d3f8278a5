/*
 * Reports a connectivity change, named by the state's name: "appeared" or "disappeared".
 */
package com.brivirel.bigfoot.model.events

class InternetConnectionEvent(
    val state: InternetState
) : BigFootEvent(state.name) {

  override val type = BigFootEventType.INTERNET_CONNECTION
}
