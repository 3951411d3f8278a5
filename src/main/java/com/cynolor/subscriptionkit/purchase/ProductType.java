/*
 * Tells a one-time purchase apart from a recurring subscription product.
 */
package com.cynolor.subscriptionkit.purchase;

public enum ProductType {
    ONE_TIME_PURCHASE,
    SUBSCRIPTION
}
