package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.brivirel.device.info.ApplicationInfo
import com.google.gson.annotations.SerializedName

/**
 * The reporting application, read from the package manager when created.
 */
@Keep
data class ApplicationData(
    @SerializedName("package_name")
    val packageName: String = ApplicationInfo.packageName,
    val name: String = ApplicationInfo.appName,
    val version: String? = ApplicationInfo.appVersion,
    @SerializedName("build_version")
    val buildVersion: Long? = ApplicationInfo.buildVersion
)
