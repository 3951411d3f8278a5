package com.brivirel.bigfoot.model.events.email

import com.brivirel.bigfoot.util.lowerCased

/**
 * Any event with this type means that user changed subscription state.
 *
 *
 * @property status                 the current state
 * @property screenId               the screen where the email is entered in the app
 * @property custom                 any custom key-values you put, e.g., if user has subscribed on launch then log `launch`
 */
@Suppress("unused")
class EmailSubscriptionChangedEvent(
    val status: EmailSubscriptionStatus,
    screenId: String? = null,
    custom: Map<String, String> = mapOf()
) : EmailEvent(NAME_SUBSCRIPTION_CHANGED, screenId, custom) {

    /**
     * This runs after EmailEvent's init, so state is put after screen_id and custom.
     */
    init {
        status.lowerCased().putTo(KEY_STATE)
    }

    private companion object {

        /**
         * The logged name is "subscription_provided" for every status; changing it renames the
         * event for all of them.
         */
        private const val NAME_SUBSCRIPTION_CHANGED = "subscription_provided"

        private const val KEY_STATE = "state"
    }
}
