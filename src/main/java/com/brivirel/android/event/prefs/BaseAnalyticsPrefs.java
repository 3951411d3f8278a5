/*
 * Process-wide wrapper over one private SharedPreferences file that exposes stored strings as
 * reactive RxSharedPreferences entries. get initializes the single instance on each call, which
 * only has an effect the first time, and returns it. Accessors return Preference objects whose
 * default is either empty or supplied by the caller.
 */
package com.brivirel.android.event.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

public class BaseAnalyticsPrefs {
    private static final String PREFS_NAME = "apalonplatfromcommon";
    private static final String KEY_INSTALLER = "k4";
    private static final String KEY_SUBSCRIPTION_PROCESSOR = "k5";
    private static final String KEY_LDTRACKID = "k2";
    private static final String KEY_SUBSCRIPTION_STATUS = "k3";
    private static final String KEY_PRODUCT_ID = "k1";

    private SharedPreferences preferences;
    private RxSharedPreferences rxPreferences;

    public static BaseAnalyticsPrefs get(Context context) {
        BaseAnalyticsPrefs.Holder.getInstance().init(context);
        return BaseAnalyticsPrefs.Holder.getInstance();
    }

    /**
     * Synchronized together with the null check, so concurrent first calls open the file once;
     * contexts passed later are ignored.
     */
    public synchronized void init(Context context) {
        if (preferences != null) {
            return;
        }
        // Taking the application context keeps the singleton from holding on to whatever context
        // was passed in.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        rxPreferences = RxSharedPreferences.create(preferences);
    }

    public Preference<String> installerPackage() {
        // Usable only after init, since rxPreferences is null before it.
        return rxPreferences.getString(KEY_INSTALLER, "");
    }

    public Preference<String> ldTrackId() {
        return rxPreferences.getString(KEY_LDTRACKID, "");
    }

    public Preference<String> productId() {
        return rxPreferences.getString(KEY_PRODUCT_ID, "");
    }

    /**
     * The caller's default is returned while the key is unset.
     */
    public Preference<String> subscriptionProcessor(String defValue) {
        return rxPreferences.getString(KEY_SUBSCRIPTION_PROCESSOR, defValue);
    }

    public Preference<String> subscriptionStatus(String defValue) {
        return rxPreferences.getString(KEY_SUBSCRIPTION_STATUS, defValue);
    }

    /**
     * Lets callers store values without handling null, by mapping null to "".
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
