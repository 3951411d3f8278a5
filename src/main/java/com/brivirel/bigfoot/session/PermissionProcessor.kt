/*
 * Keeps the "permissions" session property as a list of permission and state pairs, updated from
 * each permission event; other events are ignored.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionStorage
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.PermissionEvent
import com.brivirel.bigfoot.util.extractObjectList
import com.brivirel.bigfoot.util.raw

class PermissionProcessor(
    private val sessionStorage: SessionStorage
) : SideEffectProcessor {

    companion object {
        const val KEY_PERMISSIONS = "permissions"
        const val KEY_PERMISSION = "permission"
        const val KEY_STATE = "state"
    }

    override fun process(event: BigFootEvent) {
        if (event !is PermissionEvent) {
            return
        }
        val context = sessionStorage.getProperty(KEY_PERMISSIONS)
        val items = context?.extractObjectList()?.toMutableList() ?: mutableListOf()
        // Removing older entries for the same permission before appending keeps exactly one entry
        // per permission, with the most recently changed one at the end of the list.
        items.removeAll { it[KEY_PERMISSION] == event.permission }
        items.add(mapOf(KEY_PERMISSION to event.permission, KEY_STATE to event.state))
        sessionStorage.setProperty(mapOf(KEY_PERMISSIONS to items.raw()))
    }
}
