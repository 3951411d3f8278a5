/*
 * Holds the Adjust app token, plus a secret id and four info longs that make up an optional app
 * secret. The fields are package-private so the stag TypeAdapter in this package can read and
 * write them directly. A value of 0 means unset, and hasAppSecret uses that rule to decide whether
 * AdjustInitModule applies a secret.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class AdjustConfig {
    @SerializedName("adjust_app_token")
    String adjustAppToken;

    @SerializedName("adjust_app_secret_id")
    long adjustAppSecretId;

    @SerializedName("adjust_app_info1")
    long adjustAppInfo1;

    @SerializedName("adjust_app_info2")
    long adjustAppInfo2;

    @SerializedName("adjust_app_info3")
    long adjustAppInfo3;

    @SerializedName("adjust_app_info4")
    long adjustAppInfo4;

    public AdjustConfig() {

    }

    public long getAdjustAppInfo1() {
        return adjustAppInfo1;
    }

    public long getAdjustAppInfo2() {
        return adjustAppInfo2;
    }

    public long getAdjustAppInfo3() {
        return adjustAppInfo3;
    }

    public long getAdjustAppInfo4() {
        return adjustAppInfo4;
    }

    public long getAdjustAppSecretId() {
        return adjustAppSecretId;
    }

    public String getAdjustAppToken() {
        return adjustAppToken;
    }

    /**
     * All five values must be non-zero. For example, a secret id of 42 with info1 to info4 all set
     * gives true, but leaving info3 at 0 gives false. Negative values count as set.
     */
    public boolean hasAppSecret() {
        return adjustAppSecretId != 0 && adjustAppInfo1 != 0 &&
                adjustAppInfo2 != 0 && adjustAppInfo3 != 0 && adjustAppInfo4 != 0;
    }

    public void setAdjustAppInfo1(long adjustAppInfo1) {
        this.adjustAppInfo1 = adjustAppInfo1;
    }

    public void setAdjustAppInfo2(long adjustAppInfo2) {
        this.adjustAppInfo2 = adjustAppInfo2;
    }

    public void setAdjustAppInfo3(long adjustAppInfo3) {
        this.adjustAppInfo3 = adjustAppInfo3;
    }

    public void setAdjustAppInfo4(long adjustAppInfo4) {
        this.adjustAppInfo4 = adjustAppInfo4;
    }

    public void setAdjustAppSecretId(long adjustAppSecretId) {
        this.adjustAppSecretId = adjustAppSecretId;
    }

    public void setAdjustAppToken(String adjustAppToken) {
        this.adjustAppToken = adjustAppToken;
    }
}
