/*
 * Holds the two lists parsed from a configuration file under "app" and "platforms"; each list is
 * null when its key is absent.
 */
package com.brivirel.android.config;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Use GSON for {@link ConfigHolder} deserializing
 */
public class ConfigHolder {
    /**
     * The type argument of each list is what ConfigHolder$TypeAdapter passes to Gson to choose the
     * per-element adapter.
     */
    @SerializedName("app")
    ArrayList<DistributionConfig<AppConfig>> appConfigs;

    @SerializedName("platforms")
    ArrayList<DistributionConfig<Config>> platformDistributionConfigs;


    public ArrayList<DistributionConfig<AppConfig>> getAppConfigs() {
        return appConfigs;
    }

    public ArrayList<DistributionConfig<Config>> getPlatformDistributionConfigs() {
        return platformDistributionConfigs;
    }

    public void setAppConfigs(ArrayList<DistributionConfig<AppConfig>> appConfigs) {
        this.appConfigs = appConfigs;
    }

    public void setPlatformDistributionConfigs(ArrayList<DistributionConfig<Config>> platformDistributionConfigs) {
        this.platformDistributionConfigs = platformDistributionConfigs;
    }
}
