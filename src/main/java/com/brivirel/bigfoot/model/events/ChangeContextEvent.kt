/*
 * Records one context change as an event named after the lower-cased change-context type, storing
 * the given key with its value.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.util.lowerCased

class ChangeContextEvent(
    val key: String,
    val value: String
) : BigFootEvent(BigFootEventType.CHANGE_CONTEXT.lowerCased()) {

  override val type = BigFootEventType.CHANGE_CONTEXT

  init {
    putNullableString(key, value)
  }
}
