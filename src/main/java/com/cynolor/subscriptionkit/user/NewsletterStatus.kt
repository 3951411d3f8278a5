/*
 * Newsletter subscription states; @Keep stops code shrinking from removing or renaming them.
 */
package com.cynolor.subscriptionkit.user

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
enum class NewsletterStatus {
    SUBSCRIBED,
    NOT_SUBSCRIBED,
    CONFIRMATION_EMAIL_SENT
}
