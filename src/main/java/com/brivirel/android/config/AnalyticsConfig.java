/*
 * Mutable holder for four string tokens and keys, each null until read from JSON or set through
 * its setter.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class AnalyticsConfig {

    /**
     * The annotation names match the keys AnalyticsConfig$TypeAdapter writes and reads; renaming
     * one without the other makes that key skipped on read.
     */
    @SerializedName("adjust_event_token")
    String adjustEventToken;

    @SerializedName("adjust_app_launch_token")
    String adjustAppLaunchToken;

    @SerializedName("amplitude_api_key_dev")
    String amplitudeApiKeyDev;

    @SerializedName("amplitude_api_key_prod")
    String amplitudeApiKeyProd;

    public String getAdjustEventToken() {
        return adjustEventToken;
    }

    public String getAdjustAppLaunchToken() {
        return adjustAppLaunchToken;
    }

    public String getAmplitudeApiKeyDev() {
        return amplitudeApiKeyDev;
    }

    public String getAmplitudeApiKeyProd() {
        return amplitudeApiKeyProd;
    }

    /**
     * Setters store the value as given, including null, which makes the adapter omit that key on
     * the next write.
     */
    public void setAdjustEventToken(String adjustEventToken) {
        this.adjustEventToken = adjustEventToken;
    }

    public void setAdjustAppLaunchToken(String adjustAppLaunchToken) {
        this.adjustAppLaunchToken = adjustAppLaunchToken;
    }

    public void setAmplitudeApiKeyDev(String amplitudeApiKeyDev) {
        this.amplitudeApiKeyDev = amplitudeApiKeyDev;
    }

    public void setAmplitudeApiKeyProd(String amplitudeApiKeyProd) {
        this.amplitudeApiKeyProd = amplitudeApiKeyProd;
    }
}
