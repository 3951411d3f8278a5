package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.Parameters
import com.google.gson.annotations.SerializedName

/**
 * A reported session with its context and the user properties, plus short forms of the first and
 * the previous session.
 */
@Keep
data class PayloadSession(
    val id: String,
    val date: String,
    @SerializedName("time_spent")
    val timeSpent: Float,
    val number: Int,
    val context: Parameters,
    val properties: Parameters,
    @SerializedName("first_session")
    val firstSession: PayloadSessionShort?,
    @SerializedName("last_session")
    val lastSession: PayloadSessionShort?
)
