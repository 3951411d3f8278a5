package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.brivirel.device.info.DeviceInfo
import com.brivirel.device.info.OSInfo
import com.brivirel.device.info.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * The reporting device, read when created.
 */
@Keep
data class DeviceData(
    val model: String = DeviceInfo.getDeviceName(),
    val manufacturer: String = DeviceInfo.getDeviceManufacturer(),
    val type: String? = DeviceInfo.getDeviceType(),
    val os: String = OSInfo.getOsName(),
    @SerializedName("os_version")
    val osVersion: String = OSInfo.osVersion,
    val language: String? = UserInfo.language,
    val country: String? = UserInfo.country,
    val timezone: String = UserInfo.timezoneId
)
