/*
 * Holds the advertiser settings URL and three Adjust event tokens for ad click, ad impression and
 * ilrd. The matching TypeAdapter fills and reads the package-private fields directly. Any field
 * whose key was absent from the JSON stays null, and the getters return it as it is, so callers
 * must handle null.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class AdvertiserConfig {

    @SerializedName("advertiser_settings_url")
    String advertiserSettingsUrl;

    @SerializedName("ad_click_adjust_token")
    String adClickAdjustToken;

    @SerializedName("ad_impression_adjust_token")
    String adImpressionAdjustToken;

    @SerializedName("ilrd_adjust_token")
    String ilrdAdjustToken;

    public AdvertiserConfig() {

    }

    public String getAdClickAdjustToken() {
        return adClickAdjustToken;
    }

    public String getAdImpressionAdjustToken() {
        return adImpressionAdjustToken;
    }

    public String getAdvertiserSettingsUrl() {
        return advertiserSettingsUrl;
    }

    public String getIlrdAdjustToken() {
        return ilrdAdjustToken;
    }

    public void setAdClickAdjustToken(String adClickAdjustToken) {
        this.adClickAdjustToken = adClickAdjustToken;
    }

    public void setAdImpressionAdjustToken(String adImpressionAdjustToken) {
        this.adImpressionAdjustToken = adImpressionAdjustToken;
    }

    public void setAdvertiserSettingsUrl(String advertiserSettingsUrl) {
        this.advertiserSettingsUrl = advertiserSettingsUrl;
    }

    public void setIlrdAdjustToken(String ilrdAdjustToken) {
        this.ilrdAdjustToken = ilrdAdjustToken;
    }
}
