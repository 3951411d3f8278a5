/*
 * App-side subscription state, with the same five values as ServerSubscriptionStatus.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
enum class SubscriptionStatus {
    ACTIVE,
    ON_GRACE,
    ON_HOLD,
    ON_PAUSE,
    CANCELLED
}
