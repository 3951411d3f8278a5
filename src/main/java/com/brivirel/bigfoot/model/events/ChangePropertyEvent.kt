/*
 * Records one property change as an event; the value may be of any type and is converted with
 * raw() before it is stored under the given key.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.util.lowerCased
import com.brivirel.bigfoot.util.raw

class ChangePropertyEvent(
    val key: String,
    val value: Any
) : BigFootEvent(BigFootEventType.CHANGE_PROPERTY.lowerCased()) {

  override val type = BigFootEventType.CHANGE_PROPERTY

  init {
    putNullableString(key, value.raw())
  }
}
