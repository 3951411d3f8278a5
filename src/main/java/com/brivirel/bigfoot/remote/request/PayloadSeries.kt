package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.Parameters

/**
 * A reported series with its parameters and the session of its first event.
 */
@Keep
data class PayloadSeries(
    val id: String,
    val date: String,
    val type: String,
    val session: PayloadSessionShort?,
    val params: Parameters
)
