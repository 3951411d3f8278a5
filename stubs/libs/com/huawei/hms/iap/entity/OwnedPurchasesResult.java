// Stand-in for Huawei HMS IAP (not served by Maven Central): only the members this project calls.
// This stand-in never produces it (HMS Core is absent, every IAP call fails); the getters give the
// types the callers read.
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Result;

import java.util.List;

public class OwnedPurchasesResult extends Result {

    private int returnCode;
    private List<String> itemList;
    private List<String> inAppPurchaseDataList;

    public int getReturnCode() {
        return returnCode;
    }

    public List<String> getItemList() {
        return itemList;
    }

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }
}
