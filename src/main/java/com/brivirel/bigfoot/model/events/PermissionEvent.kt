/*
 * Reports a permission result. Every instance is named "change" and stores the permission, its
 * state and an optional screen id.
 */
package com.brivirel.bigfoot.model.events

class PermissionEvent(
    val permission: String,
    val granted: Boolean,
    val screenId: String? = null
) : BigFootEvent(NAME_PERMISSION_DEFAULT) {
  override val type = BigFootEventType.PERMISSION

  /**
   * The Boolean is mapped to the public state strings; for example, granted = false gives
   * "denied", and that string is what gets stored.
   */
  val state = if (granted) STATE_GRANTED else STATE_DENIED

  init {
    putNullableString(KEY_PERMISSION, permission)
    putNullableString(KEY_STATE, state)
    putNullableString(KEY_SCREEN_ID, screenId)
  }

  companion object {
    const val STATE_DENIED = "denied"
    const val STATE_GRANTED = "granted"
    private const val NAME_PERMISSION_DEFAULT = "change"
    private const val KEY_PERMISSION = "permission"
    private const val KEY_SCREEN_ID = "screen_id"
    private const val KEY_STATE = "state"
  }
}
