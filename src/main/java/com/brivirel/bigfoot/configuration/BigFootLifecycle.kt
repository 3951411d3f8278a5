/*
 * Contract for observing lifecycle state changes as a flow of nullable states.
 */
package com.brivirel.bigfoot.configuration

import kotlinx.coroutines.flow.Flow

interface BigFootLifecycle {

    enum class State {
        STARTED,
        MAY_STOP,
        STOPPED
    }

    val state: Flow<State?>
}
