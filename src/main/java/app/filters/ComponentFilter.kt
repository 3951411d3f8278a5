/*
 * Extension properties that read a ComponentContainer by casting it to ComponentHolder. They list
 * the top-level modules, find the first enabled node and report whether a descriptor's status has
 * a parent.
 */
package app.filters

import components.Component
import components.ComponentContainer
import components.ComponentModule
import componentimpl.ComponentDescriptor
import componentimpl.ComponentHolder
import componentimpl.ComponentNode
import descriptors.ComponentStatus

val ComponentContainer.components: Collection<ComponentModule>
    get() {
        // supplier() returns a function, and calling it yields the holder that is scanned.
        val holder = (this as ComponentHolder).supplier()()
        val items = holder.items()
        val modules = mutableListOf<ComponentModule>()
        for (item in items) {
            // An item is kept only if it has no parent and is a ComponentModule.
            if (item.hasNoParent && item is ComponentModule) modules.add(item)
        }
        return modules
    }

/**
 * This is null when no node reports an enabled status.
 */
val ComponentContainer.enabledNode: Component?
    get() = (this as ComponentHolder).allComponents()
        .firstOrNull { node -> ((node as ComponentNode).status() as ComponentStatus).isEnabled }

// True when the descriptor's status reports a parent.
val ComponentDescriptor.hasParent: Boolean
    get() = status().parent() != null

val ComponentDescriptor.hasNoParent: Boolean
    get() = !hasParent
