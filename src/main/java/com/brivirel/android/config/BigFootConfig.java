/*
 * Holds the values BigFootConfig$TypeAdapter reads; every field is boxed or a reference, so each
 * getter can return null when its key was absent from the JSON.
 */
package com.brivirel.android.config;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class BigFootConfig {

    @SerializedName("app_sku")
    String appSku;

    @SerializedName("submit_url")
    String submitUrl;

    @SerializedName("events_batch_sending_interval")
    Long eventsBatchSendingInterval;

    @SerializedName("mute")
    Boolean mute;

    @SerializedName("send_payload_without_events")
    Boolean sendPayloadWithoutEvents;

    @SerializedName("events_batch_size")
    Integer eventsBatchSize;

    @SerializedName("events_batch_max_size")
    Integer eventsBatchMaxSize;

    @SerializedName("parameters")
    HashMap<String, String> parameters;

    public String getAppSku() {
        return appSku;
    }

    public Integer getEventsBatchMaxSize() {
        return eventsBatchMaxSize;
    }

    public Long getEventsBatchSendingInterval() {
        return eventsBatchSendingInterval;
    }

    public Integer getEventsBatchSize() {
        return eventsBatchSize;
    }

    public Boolean getMute() {
        return mute;
    }

    /**
     * Returns the stored map itself, so changes made through it are seen by this config and by the
     * next write.
     */
    public HashMap<String, String> getParameters() {
        return parameters;
    }

    public Boolean getSendPayloadWithoutEvents() {
        return sendPayloadWithoutEvents;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    /**
     * Only the submit URL can be replaced after reading; the other fields change only through code
     * in this package.
     */
    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }
}
