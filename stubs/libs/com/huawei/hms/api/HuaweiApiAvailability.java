// Stand-in for Huawei HMS Core (not served by Maven Central): only the members this project calls.
// HMS Core is a device service that is absent here, so this stand-in reports it as not available.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {

    /** The result code for a device without HMS Core. */
    private static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * The result is fixed and ignores the device. The real call checks HMS Core and can return
     * SUCCESS.
     */
    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
