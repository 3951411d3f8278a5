/*
 * Two optional strings; ConsentConfig$TypeAdapter fills the package-private fields directly, and
 * the class offers only getters.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"VisibilityModifier", "unused", "MismatchedReadAndWriteOfArray"})
public class ConsentConfig {
    @SerializedName("app_id")
    String appId;

    @SerializedName("app_url")
    String appUrl;

    public String getAppId() {
        return appId;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
