package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A session as events and series refer to it: its id, start and the seconds spent so far.
 */
@Keep
data class PayloadSessionShort(
    @SerializedName("session_id")
    val sessionId: String,
    val date: String,
    @SerializedName("time_spent")
    val timeSpent: Float
)
