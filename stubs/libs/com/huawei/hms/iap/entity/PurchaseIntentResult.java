// Stand-in for Huawei HMS IAP (not served by Maven Central): only the members this project calls.
// This stand-in never produces it (HMS Core is absent, every IAP call fails); the getters give the
// types the callers read.
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Result;

public class PurchaseIntentResult extends Result {

    private int returnCode;
    private String errMsg;

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
