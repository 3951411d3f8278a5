package com.brivirel.bigfoot.logger

import com.brivirel.bigfoot.model.events.BigFootEvent

/**
 * setContextProperty defaults to a no-op, so a logger may ignore context properties.
 */
interface BigFootLogger {

    /**
     * Set property
     */
    fun setProperty(key: String, value: Any)

    /**
     * Set context property
     */
    fun setContextProperty(key: String, value: String) {}

    /**
     * track app event
     */
    fun event(event: BigFootEvent)

}
