/*
 * Plain holder for five string settings read from JSON; the SerializedName keys match the ones
 * HoustonConfig$TypeAdapter reads and writes.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

/**
 * Fields are package-private so the adapter in this package can assign them directly; every field
 * stays null until set.
 */
public class HoustonConfig {
  @SerializedName("config_url")
  String configUrl;
  @SerializedName("api_key")
  String apiKey;
  @SerializedName("api_secret_key")
  String apiSecretKey;
  @SerializedName("ldtrack_adjust_event_token")
  String ldTrackAdjustEventToken;
  @SerializedName("subldtrack_adjust_event_token")
  String subldTrackAdjustEventToken;

  public String getApiKey() {
    return apiKey;
  }

  public String getApiSecretKey() {
    return apiSecretKey;
  }

  public String getConfigUrl() {
    return configUrl;
  }

  public String getLdTrackAdjustEventToken() {
    return ldTrackAdjustEventToken;
  }

  /**
   * Code outside this package can read this field but has no setter for it; it is filled when the
   * adapter reads subldtrack_adjust_event_token.
   */
  public String getSubldTrackAdjustEventToken() {
    return subldTrackAdjustEventToken;
  }

  public void setApiKey(String apiKey) {
    this.apiKey = apiKey;
  }

  public void setApiSecretKey(String apiSecretKey) {
    this.apiSecretKey = apiSecretKey;
  }

  public void setConfigUrl(String configUrl) {
    this.configUrl = configUrl;
  }

  public void setLdTrackAdjustEventToken(String ldTrackAdjustEventToken) {
    this.ldTrackAdjustEventToken = ldTrackAdjustEventToken;
  }
}
