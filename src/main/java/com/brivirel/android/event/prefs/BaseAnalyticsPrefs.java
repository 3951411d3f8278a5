package com.brivirel.android.event.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import t4.b_2;
import t4.d_2;

public class BaseAnalyticsPrefs {
    private static final String PREFS_NAME = "apalonplatfromcommon";
    private static final String KEY_INSTALLER = "k4";
    private static final String KEY_SUBSCRIPTION_PROCESSOR = "k5";
    private static final String KEY_LDTRACKID = "k2";
    private static final String KEY_SUBSCRIPTION_STATUS = "k3";
    private static final String KEY_PRODUCT_ID = "k1";

    private SharedPreferences preferences;
    private d_2 rxPreferences;

    /**
     * Every call runs init, but only the first call sets up preferences. Contexts passed later are
     * ignored by the shared instance.
     */
    public static BaseAnalyticsPrefs get(Context context) {
        BaseAnalyticsPrefs.Holder.getInstance().init(context);
        return BaseAnalyticsPrefs.Holder.getInstance();
    }

    /**
     * synchronized together with the null check means concurrent first calls create preferences
     * only once. The application context is used so the static singleton does not hold an
     * Activity.
     */
    public synchronized void init(Context context) {
        if (preferences != null) {
            return;
        }
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        rxPreferences = d_2.a(preferences);
    }

    public b_2 installerPackage() {
        return rxPreferences.b(KEY_INSTALLER, "");
    }

    public b_2 ldTrackId() {
        return rxPreferences.b(KEY_LDTRACKID, "");
    }

    public b_2 productId() {
        return rxPreferences.b(KEY_PRODUCT_ID, "");
    }

    public b_2 subscriptionProcessor(String defValue) {
        return rxPreferences.b(KEY_SUBSCRIPTION_PROCESSOR, defValue);
    }

    public b_2 subscriptionStatus(String defValue) {
        return rxPreferences.b(KEY_SUBSCRIPTION_STATUS, defValue);
    }

    /**
     * Turns null into an empty string; other values are returned unchanged.
     */
    public static String wrapNull(String value){
        return value == null ? "" : value;
    }

    public static final class Holder {
        private static final BaseAnalyticsPrefs INSTANCE = new BaseAnalyticsPrefs();

        public static BaseAnalyticsPrefs getInstance() {
            return BaseAnalyticsPrefs.Holder.INSTANCE;
        }

        private Holder() {}
    }

    private BaseAnalyticsPrefs() {
    }
}
