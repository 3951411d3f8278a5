package com.brivirel.android.config;

import z9.c_2;

/**
 * Ad-related Adjust event tokens and a settings URL. Every field is a String and stays null when
 * its JSON key is absent.
 */
public class AdvertiserConfig {

    @c_2("advertiser_settings_url")
    String advertiserSettingsUrl;

    @c_2("ad_click_adjust_token")
    String adClickAdjustToken;

    @c_2("ad_impression_adjust_token")
    String adImpressionAdjustToken;

    @c_2("ilrd_adjust_token")
    String ilrdAdjustToken;

    /**
     * The adapter creates an empty instance with this constructor and then fills the fields
     * directly.
     */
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
