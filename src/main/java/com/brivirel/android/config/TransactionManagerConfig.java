/*
 * Plain holder for transaction-manager settings: four strings, a flag and a string list. It is
 * filled by TransactionManagerConfig$TypeAdapter through its package-private fields or by the
 * setters.
 */
package com.brivirel.android.config;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TransactionManagerConfig {
    @SerializedName("server_url")
    String serverUrl;
    @SerializedName("api_key")
    String apiKey;
    @SerializedName("api_secret_key")
    String apiSecretKey;
    @SerializedName("adjust_purchase_attribution_token")
    String adjustPurchaseAttributionToken;
    /**
     * Stays false when need_update_status is absent from the JSON, since the adapter assigns it
     * only when the key is present.
     */
    @SerializedName("need_update_status")
    boolean needUpdateStatus;
    @SerializedName("trackable_processors")
    List<String> trackableProcessors;

    public String getAdjustPurchaseAttributionToken() {
        return adjustPurchaseAttributionToken;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSecretKey() {
        return apiSecretKey;
    }

    public boolean getNeedUpdateStatus() {
        return needUpdateStatus;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object and
     * by the adapter when it writes; null if the key was absent.
     */
    public List<String> getTrackableProcessors() {
        return trackableProcessors;
    }

    public void setAdjustPurchaseAttributionToken(String adjustPurchaseAttributionToken) {
        this.adjustPurchaseAttributionToken = adjustPurchaseAttributionToken;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setApiSecretKey(String apiSecretKey) {
        this.apiSecretKey = apiSecretKey;
    }

    public void setNeedUpdateStatus(boolean needUpdateStatus) {
        this.needUpdateStatus = needUpdateStatus;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * Stores the given reference without copying; a null list is left out of the JSON on write.
     */
    public void setTrackableProcessors(List<String> trackableProcessors) {
        this.trackableProcessors = trackableProcessors;
    }
}
