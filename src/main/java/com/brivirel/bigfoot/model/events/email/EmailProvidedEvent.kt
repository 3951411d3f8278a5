package com.brivirel.bigfoot.model.events.email

/**
 * Any event with this type means that user has provided email for sending emails [for example, for receiving an invoice by email].
 *
 * This event should be sent after user provided valid email. Not in case app also want to subscribe user for receiving emails.
 *
 * @property screenId               the screen where the email is entered in the app
 * @property custom                 any custom key-values you put, e.g., authentication type
 */
@Suppress("unused")
class EmailProvidedEvent(
    screenId: String? = null,
    custom: Map<String, String> = mapOf()
) : EmailEvent(NAME_EMAIL_PROVIDED, screenId, custom) {

    /**
     * The event name is only "provided"; the EMAIL type set in EmailEvent supplies the grouping.
     */
    private companion object {

        /**
         * Callers cannot name this constant because the companion is private.
         */
        private const val NAME_EMAIL_PROVIDED = "provided"
    }
}
