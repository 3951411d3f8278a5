// Stand-in for Huawei HMS IAP (not served by Maven Central): only the members this project calls.
// HMS Core is a device service that is absent here, so this stand-in reports it as not available.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Context;

public final class Iap {

    private Iap() {
    }

    public static IapClient getIapClient(Activity activity) {
        return new UnavailableIapClient();
    }

    public static IapClient getIapClient(Context context) {
        return new UnavailableIapClient();
    }
}
