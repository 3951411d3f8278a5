/*
 * Two connectivity states, each carrying the name that its connection event uses as the event
 * name.
 */
package com.brivirel.bigfoot.model.events

sealed class InternetState(val name: String) {

  class Appeared : InternetState("appeared")

  class Disappeared : InternetState("disappeared")
}
