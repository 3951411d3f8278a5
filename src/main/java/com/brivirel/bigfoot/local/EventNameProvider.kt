/*
 * Chooses the name stored for an event. For context, property, attribution and permission events,
 * the name is "changed" when session storage already holds a value for the event's key, and
 * "provided" otherwise. All other events keep their own name. Because it reads existing stored
 * values, it tells the two cases apart only if it is called before the event's own values are
 * saved.
 */
package com.brivirel.bigfoot.local

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.model.events.PermissionEvent
import com.brivirel.bigfoot.util.extractObjectList

internal class EventNameProvider(private val sessionStorage: SessionStorage) {

    companion object {
        private const val NAME_PROVIDED = "provided"
        private const val NAME_CHANGED = "changed"
        private const val KEY_ATTRIBUTION = "attribution"
    }

    fun provide(event: BigFootEvent): String {
        return when (event.type) {
            BigFootEventType.CHANGE_CONTEXT -> changeContext(event)
            BigFootEventType.CHANGE_PROPERTY -> changeProperty(event)
            BigFootEventType.ATTRIBUTION -> attribution()
            BigFootEventType.PERMISSION -> permission(event)
            else -> event.name
        }
    }

    /**
     * Returns "changed" as soon as any one key in the event data already has a stored context
     * value. An event with empty data always gives "provided".
     */
    private fun changeContext(event: BigFootEvent): String {
        val keys = event.data.keySet()
        for (key in keys) {
            val value = sessionStorage.getContext(key)
            if (value != null) return NAME_CHANGED
        }
        return NAME_PROVIDED
    }

    private fun changeProperty(event: BigFootEvent): String {
        val keys = event.data.keySet()
        for (key in keys) {
            val value = sessionStorage.getProperty(key)
            if (value != null) return NAME_CHANGED
        }

        return NAME_PROVIDED
    }

    /**
     * Ignores the event data and checks only the stored "attribution" property.
     */
    private fun attribution(): String {
        val attribution = sessionStorage.getProperty(KEY_ATTRIBUTION)
        return if (attribution != null) NAME_CHANGED else NAME_PROVIDED
    }

    /**
     * The "permissions" property is read as a JSON list of objects. If the property is missing or
     * empty, the list is empty and the result is "provided".
     */
    private fun permission(event: BigFootEvent): String {
        if (event is PermissionEvent) {
            val permissionsJson = sessionStorage.getProperty("permissions")
            val permissions = permissionsJson?.extractObjectList()?.toMutableList() ?: mutableListOf()
            val oldPermission = permissions.find { it["permission"] == event.permission }

            // Finding an entry for the permission is not enough on its own: it also needs a
            // non-null "state" to count as "changed".
            return if (oldPermission?.get("state") != null) {
                NAME_CHANGED
            } else {
                NAME_PROVIDED
            }
        } else {
            // An event typed PERMISSION that is not a PermissionEvent keeps its own name.
            return event.name
        }
    }
}
