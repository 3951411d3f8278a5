// Stand-in for Huawei HMS IAP (not served by Maven Central): only the members this project calls.
// This stand-in never produces it (HMS Core is absent, every IAP call fails); the getters give the
// types the callers read.
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Result;

public class IsSandboxActivatedResult extends Result {

    private int returnCode;
    private String errMsg;
    private Boolean isSandboxApk;
    private Boolean isSandboxUser;
    private String versionInApk;
    private String versionFrMarket;

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public Boolean getIsSandboxApk() {
        return isSandboxApk;
    }

    public Boolean getIsSandboxUser() {
        return isSandboxUser;
    }

    public String getVersionInApk() {
        return versionInApk;
    }

    public String getVersionFrMarket() {
        return versionFrMarket;
    }
}
