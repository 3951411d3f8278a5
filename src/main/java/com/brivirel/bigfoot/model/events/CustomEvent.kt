/*
 * Builds a custom event with a caller-chosen name; the AppEvent constructor takes that event's
 * name, keeps it as sourceEvent and passes it to attach.
 */
package com.brivirel.bigfoot.model.events

open class CustomEvent(name: String) : BigFootEvent(name) {

  override val type = BigFootEventType.CUSTOM

  var sourceEvent: AppEvent? = null

  constructor(event: AppEvent) : this(event.name) {
    sourceEvent = event
    attach(event)
  }
}
