/*
 * Eight distribution types with their JSON names; DistributionType$TypeAdapter repeats these names
 * in its tables, so a change must be made in both.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public enum DistributionType {
    @SerializedName("google")
    GOOGLE,
    @SerializedName("oem")
    OEM,
    @SerializedName("samsung")
    SAMSUNG,
    @SerializedName("amazon")
    AMAZON,
    @SerializedName("china")
    CHINA,
    @SerializedName("huawei")
    HUAWEI,
    @SerializedName("huawei_cn")
    HUAWEI_CHINA,
    @SerializedName("other")
    OTHER
}
