package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.Parameters

/**
 * A reported event with its parameters, its session and the ids of the series it belongs to.
 */
@Keep
data class PayloadEvent(
    val id: String,
    val date: String,
    val type: String,
    val name: String,
    val source: String?,
    val params: Parameters,
    val session: PayloadSessionShort,
    val series: List<String>
)
