package com.brivirel.bigfoot.model.events.interactive

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType

/**
 * Logged on showing a screen with a button that open Store or starts a session with offerType.
 *
 * @property screenId            the name of the screen
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
class ScreenShownEvent(val screenId: String) : BigFootEvent(SCREEN_EVENT_SHOWN_NAME) {

    /**
     * "shown" is also GdprConsentShownEvent's name, so this SCREEN type is what separates them.
     */
    override val type = BigFootEventType.SCREEN

    init {
        // screenId is non-null here, unlike the optional screenId of email events.
        screenId.putTo(KEY_SCREEN_ID)
    }

    private companion object {

        private const val SCREEN_EVENT_SHOWN_NAME = "shown"

        private const val KEY_SCREEN_ID = "screen_id"
    }
}
