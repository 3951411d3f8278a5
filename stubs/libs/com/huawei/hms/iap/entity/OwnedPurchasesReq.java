// Stand-in for Huawei HMS IAP (not served by Maven Central): only the members this project calls.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {

    private int priceType;

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
