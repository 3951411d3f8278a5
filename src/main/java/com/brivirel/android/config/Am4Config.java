/*
 * Holds the values Am4Config$TypeAdapter reads: four strings, a raw JSON object and a boxed
 * interval, each null until a matching key is read.
 */
package com.brivirel.android.config;

import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

public class Am4Config {

    /**
     * Fields are package-private so the adapter in this package assigns them directly; there are
     * no setters, and each SerializedName must match the key the adapter uses.
     */
    @SerializedName("api_key")
    String apiKey;

    @SerializedName("server_url")
    String serverUrl;

    @SerializedName("config_url")
    String configUrl;

    @SerializedName("secret_key")
    String secretKey;

    @SerializedName("fallback_config")
    JsonObject fallbackConfig;

    @SerializedName("events_batch_sending_interval")
    Long eventsBatchSendingInterval;

    public String getApiKey() {
        return apiKey;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public Long getEventsBatchSendingInterval() {
        return eventsBatchSendingInterval;
    }

    public JsonObject getFallbackConfig() {
        return fallbackConfig;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getServerUrl() {
        return serverUrl;
    }
}
