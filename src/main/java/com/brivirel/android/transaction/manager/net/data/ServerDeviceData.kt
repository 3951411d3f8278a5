/*
 * Device and app description sent as device_data in a verification request; Gson maps each
 * property to the snake_case key in its SerializedName, and @Keep stops shrinking from removing or
 * renaming the class, which that reflective mapping needs.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only limitAdTracking, environment, tmcApiVersion, customProperties, androidId and billingVersion
 * are non-null and must always be supplied; every other field may be null. limitAdTracking is
 * written as a JSON number, not a boolean, and customProperties as a JSON object of string values.
 */
@Keep
data class ServerDeviceData(
    @SerializedName("idfa") val idfa: String?,
    @SerializedName("idfv") val idfv: String?,
    @SerializedName("limit_ad_tracking") val limitAdTracking: Int,
    @SerializedName("package_name") val packageName: String?,
    @SerializedName("application_version") val applicationVersion: String?,
    @SerializedName("version_name") val versionName: String?,
    @SerializedName("device_type") val deviceType: String?,
    @SerializedName("device_name") val deviceName: String?,
    @SerializedName("os_name") val osName: String?,
    @SerializedName("os_version") val osVersion: String?,
    @SerializedName("locale") val locale: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("device") val device: String?,
    @SerializedName("hardware") val hardware: String?,
    @SerializedName("adjust_app_token") val adjustAppToken: String?,
    @SerializedName("environment") val environment: String,
    @SerializedName("adjust_android_uuid") val adjustAndroidUuid: String?,
    @SerializedName("adjust_sdk_version") val adjustSdkVersion: String?,
    @SerializedName("tmc_api_version") val tmcApiVersion: String,
    @SerializedName("ldtrackid") val ldTrackId: String?,
    @SerializedName("adjust_id") val adjustId: String?,
    @SerializedName("custom_properties") val customProperties: Map<String, String>,
    @SerializedName("payment_info") val paymentInfo: String?,
    @SerializedName("payment_id") val paymentId: String?,
    @SerializedName("shared_device_id") val sharedDeviceId: String?,
    @SerializedName("android_id") val androidId: String,
    @SerializedName("billing_version") val billingVersion: String
)
