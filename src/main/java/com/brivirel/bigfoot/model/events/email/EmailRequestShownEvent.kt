package com.brivirel.bigfoot.model.events.email

/**
 * The email request is shown to the user.
 *
 * @property screenId               the screen where the email is entered in the app
 * @property custom                 any custom key-values you put, e.g., if the permission is requested on launch then log `launch`
 */
@Suppress("unused")
class EmailRequestShownEvent(
    screenId: String? = null,
    custom: Map<String, String> = mapOf()
) : EmailEvent(NAME_EMAIL_REQUEST_SHOWN, screenId, custom) {

    /**
     * The companion is private, so only this class can use the name.
     */
    private companion object {

        /**
         * Paired with the EMAIL type inherited from EmailEvent.
         */
        private const val NAME_EMAIL_REQUEST_SHOWN = "request_shown"
    }
}
