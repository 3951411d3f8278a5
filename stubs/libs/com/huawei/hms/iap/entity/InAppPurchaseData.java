// Stand-in for Huawei HMS IAP (not served by Maven Central): only the members this project calls.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase, parsed from the purchase data JSON string of the IAP kit. A numeric field that the
 * JSON does not hold reads as {@link #NOT_PRESENT}; a missing text field reads as null.
 */
public class InAppPurchaseData {

    /** The value of a numeric field that is not present in the JSON. */
    public static final int NOT_PRESENT = Integer.MIN_VALUE;

    private final String orderId;
    private final String packageName;
    private final String productId;
    private final String purchaseToken;
    private final String developerPayload;
    private final String subscriptionId;
    private final long purchaseTime;
    private final int purchaseState;
    private final boolean autoRenewing;
    private final boolean subValid;
    private final long expirationDate;
    private final int expirationIntent;
    private final int retryFlag;
    private final int trialFlag;
    private final long resumeTime;
    private final long daysLasted;
    private final long numOfPeriods;

    public InAppPurchaseData(String iapData) throws JSONException {
        if (iapData == null) {
            throw new JSONException("purchase data is null");
        }
        JSONObject json = new JSONObject(iapData);
        orderId = text(json, "orderId");
        packageName = text(json, "packageName");
        productId = text(json, "productId");
        purchaseToken = text(json, "purchaseToken");
        developerPayload = text(json, "developerPayload");
        subscriptionId = text(json, "subscriptionId");
        purchaseTime = json.optLong("purchaseTime", NOT_PRESENT);
        purchaseState = json.optInt("purchaseState", NOT_PRESENT);
        autoRenewing = json.optBoolean("autoRenewing", false);
        subValid = json.optBoolean("subIsvalid", false);
        expirationDate = json.optLong("expirationDate", NOT_PRESENT);
        expirationIntent = json.optInt("expirationIntent", NOT_PRESENT);
        retryFlag = json.optInt("retryFlag", NOT_PRESENT);
        trialFlag = json.optInt("trialFlag", NOT_PRESENT);
        resumeTime = json.optLong("resumeTime", NOT_PRESENT);
        daysLasted = json.optLong("daysLasted", NOT_PRESENT);
        numOfPeriods = json.optLong("numOfPeriods", NOT_PRESENT);
    }

    private static String text(JSONObject json, String name) {
        return json.isNull(name) ? null : json.optString(name);
    }

    public String getOrderID() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public boolean isSubValid() {
        return subValid;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public int getExpirationIntent() {
        return expirationIntent;
    }

    public int getRetryFlag() {
        return retryFlag;
    }

    public int getTrialFlag() {
        return trialFlag;
    }

    public long getResumeTime() {
        return resumeTime;
    }

    public long getDaysLasted() {
        return daysLasted;
    }

    public long getNumOfPeriods() {
        return numOfPeriods;
    }

    @Override
    public String toString() {
        return "InAppPurchaseData{orderId=" + orderId + ", productId=" + productId
                + ", subscriptionId=" + subscriptionId + ", purchaseState=" + purchaseState
                + ", subIsvalid=" + subValid + ", expirationDate=" + expirationDate + "}";
    }
}
