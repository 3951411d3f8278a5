/*
 * Mutable holder for two API keys, a sender id and an endpoint, each null until read from JSON or
 * set.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class BrazeConfig {

    /**
     * Declared first here, but the adapter writes api_key_prod before api_key_debug, so output
     * order follows the adapter.
     */
    @SerializedName("api_key_debug")
    String apiKeyDebug;

    @SerializedName("api_key_prod")
    String apiKeyProd;

    @SerializedName("fcm_sender_id")
    String fcmSenderId;

    @SerializedName("endpoint")
    String endpoint;

    public String getApiKeyDebug() {
        return apiKeyDebug;
    }

    public String getApiKeyProd() {
        return apiKeyProd;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getFcmSenderId() {
        return fcmSenderId;
    }

    /**
     * Setters accept null, which drops that key from the next write.
     */
    public void setApiKeyDebug(String apiKeyDebug) {
        this.apiKeyDebug = apiKeyDebug;
    }

    public void setApiKeyProd(String apiKeyProd) {
        this.apiKeyProd = apiKeyProd;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setFcmSenderId(String fcmSenderId) {
        this.fcmSenderId = fcmSenderId;
    }
}
