/*
 * Pairs one DistributionType with its list of configurations; the ValidConfig bound lets callers
 * test each entry with isValid.
 */
package com.brivirel.android.config;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"VisibilityModifier", "unused", "MismatchedReadAndWriteOfArray"})
public class DistributionConfig<T extends ValidConfig> {
    @SerializedName("configs")
    ArrayList<T> configs;
    @SerializedName("distribution_type")
    DistributionType distributionType;

    // Returns the stored list itself, so changes the caller makes are seen by this object.
    public ArrayList<T> getConfigs() {
        return configs;
    }

    public DistributionType getDistributionType() {
        return distributionType;
    }

    public void setConfigs(ArrayList<T> configs) {
        this.configs = configs;
    }

    public void setDistributionType(DistributionType distributionType) {
        this.distributionType = distributionType;
    }
}
