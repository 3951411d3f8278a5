/*
 * Outcome codes for a billing attempt: success, a user cancellation, or a kind of failure.
 */
package com.cynolor.subscriptionkit.purchase;

public enum BillingResult2 {
    OK,
    USER_CANCELLED,
    BILLING_NOT_SUPPORTED,
    FEATURE_NOT_SUPPORTED,
    BILLING_NOT_READY,
    BILLING_NOT_LOGGED_IN,
    ITEM_ALREADY_OWNED,
    DEVELOPER_ERROR,
    API_ERROR,
    NETWORK_ERROR
}
