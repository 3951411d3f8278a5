package com.brivirel.bigfoot.configuration

import lj.f_2

interface BigFootLifecycle {

    enum class State {
        STARTED,
        MAY_STOP,
        STOPPED
    }

    /**
     * Emits null for tracker events that match no state.
     */
    val state: f_2<State?>
}
