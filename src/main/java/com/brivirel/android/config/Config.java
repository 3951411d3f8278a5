/*
 * Holds the optional sections of one configuration entry. The fields are package-private so
 * Config$TypeAdapter in the same package can assign them directly, while other code uses the
 * getters and setters. The @SerializedName keys match the keys that adapter reads and writes. Any
 * field may be null, because the adapter fills only keys present in the JSON, and isValid is the
 * one member that tests a field.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"VisibilityModifier", "unused", "MismatchedReadAndWriteOfArray"})
public class Config implements ValidConfig {
    @SerializedName("premium_configuration")
    PremiumConfiguration premiumConfiguration;
    @SerializedName("appmessages")
    Am4Config am4Config;
    @SerializedName("analytics")
    AnalyticsConfig analyticsConfig;
    @SerializedName("adjust")
    AdjustConfig adjustConfig;
    @SerializedName("transaction_manager")
    TransactionManagerConfig transactionManagerConfig;
    @SerializedName("houston")
    HoustonConfig houstonConfig;
    @SerializedName("ads")
    AdvertiserConfig advertiserConfig;
    @SerializedName("auth")
    AuthConfig authConfig;
    @SerializedName("bigfoot")
    BigFootConfig bigFootConfig;
    @SerializedName("braze")
    BrazeConfig brazeConfig;
    @SerializedName("consent")
    ConsentConfig consentConfig;

    // ldTrack has no @SerializedName, so under Gson's default naming its JSON key is the field
    // name itself, the same "ldTrack" key the adapter uses.
    String ldTrack;

    // Getters return the stored references without copying. Setters accept null, which leaves that
    // section out of any later serialisation by the adapter.
    public AdjustConfig getAdjustConfig() {
        return adjustConfig;
    }


    public AdvertiserConfig getAdvertiserConfig() {
        return advertiserConfig;
    }

    public Am4Config getAm4Config() {
        return am4Config;
    }

    public AnalyticsConfig getAnalyticsConfig() {
        return analyticsConfig;
    }

    public AuthConfig getAuthConfig() {
        return authConfig;
    }

    public BigFootConfig getBigFootConfig() {
        return bigFootConfig;
    }

    public BrazeConfig getBrazeConfig() {
        return brazeConfig;
    }

    public ConsentConfig getConsentConfig() {
        return consentConfig;
    }

    public HoustonConfig getHoustonConfig() {
        return houstonConfig;
    }

    public String getLdTrack() {
        return ldTrack;
    }

    public PremiumConfiguration getPremiumConfiguration() {
        return premiumConfiguration;
    }

    public TransactionManagerConfig getTransactionManagerConfig() {
        return transactionManagerConfig;
    }

    // Satisfies ValidConfig by requiring only adjustConfig. A Config read from {} is invalid,
    // while one whose adjustConfig was read is valid even with every other section null.
    @Override
    public boolean isValid() {
        return adjustConfig != null;
    }

    public void setAdjustConfig(AdjustConfig adjustConfig) {
        this.adjustConfig = adjustConfig;
    }

    public void setAdvertiserConfig(AdvertiserConfig advertiserConfig) {
        this.advertiserConfig = advertiserConfig;
    }

    public void setAm4Config(Am4Config am4Config) {
        this.am4Config = am4Config;
    }

    public void setAnalyticsConfig(AnalyticsConfig analyticsConfig) {
        this.analyticsConfig = analyticsConfig;
    }

    public void setAuthConfig(AuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    public void setBigFootConfig(BigFootConfig bigFootConfig) {
        this.bigFootConfig = bigFootConfig;
    }

    public void setBrazeConfig(BrazeConfig brazeConfig) {
        this.brazeConfig = brazeConfig;
    }

    public void setConsentConfig(ConsentConfig consentConfig) {
        this.consentConfig = consentConfig;
    }

    public void setHoustonConfig(HoustonConfig houstonConfig) {
        this.houstonConfig = houstonConfig;
    }

    public void setLdTrack(String ldTrack) {
        this.ldTrack = ldTrack;
    }

    public void setPremiumConfiguration(PremiumConfiguration premiumConfiguration) {
        this.premiumConfiguration = premiumConfiguration;
    }

    public void setTransactionManagerConfig(TransactionManagerConfig transactionManagerConfig) {
        this.transactionManagerConfig = transactionManagerConfig;
    }
}
