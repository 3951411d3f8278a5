// Stand-in for Huawei HMS IAP (not served by Maven Central): only the members this project calls.
package com.huawei.hms.iap;

import com.huawei.hms.support.api.client.Status;

/** The failure of an IAP call, carrying the call's {@link Status}. */
public class IapApiException extends Exception {

    private final Status status;

    public IapApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
