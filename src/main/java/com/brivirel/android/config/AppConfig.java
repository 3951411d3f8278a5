/*
 * Holds the premium settings and a string map, and counts as valid only when that map has at least
 * one entry.
 */
package com.brivirel.android.config;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class AppConfig implements ValidConfig {

    @SerializedName("premium_configuration")
    PremiumConfiguration premiumConfiguration;

    @SerializedName("keys")
    HashMap<String, String> keys;

    @Override
    public boolean isValid() {
        return keys != null && !keys.isEmpty();
    }
}
