// Stand-in for Huawei HMS Core (not served by Maven Central): only the members this project calls.
// HMS Core is a device service that is absent here, so this stand-in reports it as not available.
package com.huawei.hms.support.api.client;

/** The base of HMS call results: carries the call's {@link Status}. */
public abstract class Result {

    private Status status;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
