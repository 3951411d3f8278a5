/*
 * Exposes a response code as a boxed Integer, so implementations may return null.
 */
package com.cynolor.subscriptionkit.user;

public interface ResponseCodeHolder {

    Integer getCode();

}
