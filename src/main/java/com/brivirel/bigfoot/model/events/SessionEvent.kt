/*
 * Wraps a SessionFlow as an event named after that flow, typed SESSION and with forceUpdate set to
 * true. Only a Start flow also records has_internet_connection, stored as the string form of
 * internetEnabled.
 */
package com.brivirel.bigfoot.model.events

class SessionEvent(flow: SessionFlow) : BigFootEvent(flow.name) {

    val flow: SessionFlow

    override val type: BigFootEventType = BigFootEventType.SESSION

    override val forceUpdate: Boolean = true

    init {
        this.flow = flow

        if (flow is SessionFlow.Start) {
            putNullableString(
                KEY_HAS_INTERNET_CONNECTION,
                flow.internetEnabled.toString()
            )
        }
    }

    companion object {
        private const val KEY_HAS_INTERNET_CONNECTION = "has_internet_connection"
    }
}
