// Stand-in for Huawei HMS IAP (not served by Maven Central): only the members this project calls.
// HMS Core is a device service that is absent here, so this stand-in reports it as not available.
package com.huawei.hms.iap.util;

import android.content.Intent;

import com.huawei.hms.iap.entity.OrderStatusCode;

public final class IapClientHelper {

    private IapClientHelper() {
    }

    /**
     * The result code of an IAP resolution screen. Without HMS Core no such screen can have run,
     * so every intent reads as a failed order.
     */
    public static int parseRespCodeFromIntent(Intent intent) {
        // The intent is never read: every call gives ORDER_STATE_FAILED, while the HMS helper
        // reads the return code from the intent it is given.
        return OrderStatusCode.ORDER_STATE_FAILED;
    }
}
