package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One BigFoot report: the sending device and app, and the sessions, events and series not reported
 * yet.
 */
@Keep
data class Payload(
    val date: String,
    @SerializedName("device_id")
    val deviceId: String?,
    @SerializedName("app_sku")
    val appSku: String,
    val source: Source,
    val application: ApplicationData,
    val device: DeviceData,
    val sessions: List<PayloadSession>,
    val events: List<PayloadEvent>,
    val series: List<PayloadSeries>
)
