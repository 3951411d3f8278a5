package com.brivirel.bigfoot.model.events.marketing

/**
 * Describes a source that started a session. Possible variants are local and push.
 *
 * @property name                   the name of session source. Every enum variant provides its name.
 */
sealed class SessionSource(val name: String) {

    /**
     * Session triggered by a push notification.
     */
    object Push : SessionSource("push")

    /**
     * A user started session by himself from the app [for example, clicked on a promo button].
     */
    object Local : SessionSource("local")

    /**
     * Session source not equal to local or push sources.
     */
    class Custom(source: String = "custom") : SessionSource(source)
}
