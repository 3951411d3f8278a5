package com.brivirel.bigfoot.model.events.email

/**
 * State of user subscription.
 */
enum class EmailSubscriptionStatus {

    /**
     * User has been subscribed for emails.
     */
    GRANTED,

    /**
     * User has been unsubscribed or declined subscription.
     */
    DENIED,

    /**
     * User state is undefined.
     */
    UNDEFINED
}
