// Stand-in for Huawei HMS IAP (not served by Maven Central): only the members this project calls.
// This stand-in never produces it (HMS Core is absent, every IAP call fails); the getters give the
// types the callers read.
package com.huawei.hms.iap.entity;

public class ProductInfo {

    private String productId;
    private int priceType;
    private String price;
    private long microsPrice;
    private String currency;
    private String productName;
    private String productDesc;
    private String subPeriod;
    private int subSpecialPeriodCycles;

    public String getProductId() {
        return productId;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getPrice() {
        return price;
    }

    public long getMicrosPrice() {
        return microsPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getSubPeriod() {
        return subPeriod;
    }

    public int getSubSpecialPeriodCycles() {
        return subSpecialPeriodCycles;
    }
}
