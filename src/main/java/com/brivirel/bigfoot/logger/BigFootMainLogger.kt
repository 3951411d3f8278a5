/*
 * Sends every property, context property and event directly to the BigFootSessionManager
 * singleton. BigFootLoggerHolder installs it as its default logger.
 */
package com.brivirel.bigfoot.logger

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.session.BigFootSessionManager

class BigFootMainLogger: BigFootLogger {

    override fun setProperty(key: String, value: Any) {
        BigFootSessionManager.setProperty(key, value)
    }

    override fun setContextProperty(key: String, value: String) {
        BigFootSessionManager.setContext(key, value)
    }

    override fun event(event: BigFootEvent) {
        BigFootSessionManager.event(event)
    }
}
