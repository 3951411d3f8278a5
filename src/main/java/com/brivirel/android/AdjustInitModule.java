/*
 * Starts the Adjust SDK when the app starts and attaches ld track ids to what it sends. initModule
 * builds a BrivirelAdjustConfig from the AdjustConfig inside Config. It adds the app secret only
 * when all five secret values are set, and it adds an extra attribution listener when the
 * infrastructure provider implements AdjustExtenderApi. It then calls Adjust.onCreate and adds
 * session callback parameters. Last, it registers lifecycle callbacks for session tracking.
 * trackLdTrackId sends its event only while no id is stored in prefs, then stores it.
 * trackSubLdTrackId sends an event on every call.
 */
package com.brivirel.android;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.brivirel.android.config.AdjustConfig;
import com.brivirel.android.config.Config;
import com.brivirel.android.event.prefs.BaseAnalyticsPrefs;
import com.brivirel.android.ext.AdjustApi;
import com.brivirel.android.init.PlatformsInfrastructureConfigProvider;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.bigfoot.DeviceIdProvider;
import com.brivirel.device.info.DeviceInfo;

import logging.Logger;

/**
 * Module responsible for initialization of Adjust.
 */
@Keep
public class AdjustInitModule implements ModuleInitializer, AdjustApi {
    /**
     * The two ids are read and added on a new thread, not the caller's. Any exception there is
     * caught and logged, so a failed lookup leaves only the device_id and idfv parameters missing
     * and never reaches initModule.
     */
    private void setupDeviceId() {
        new Thread() {
            @Override
            public void run() {
                try {
                    Adjust.addSessionCallbackParameter("device_id", DeviceIdProvider.INSTANCE.provide());
                    Adjust.addSessionCallbackParameter("idfv", DeviceInfo.INSTANCE.getIdfv());
                } catch (Exception e) {
                    Logger.log("Error during adjust device id setup: %s", e.getMessage());
                }
            }
        }.start();
    }

    @Override
    public void initModule(Application app, Config config) {
        final PlatformsInfrastructureConfigProvider infraProvider = PlatformsSdk.infrastructureConfigProvider;
        AdjustConfig cfg = config.getAdjustConfig();
        // Debug builds report to the sandbox environment, which also switches on verbose logging
        // in BrivirelAdjustConfig.
        BrivirelAdjustConfig adjConfig = new BrivirelAdjustConfig(
                app, cfg.getAdjustAppToken(), infraProvider.isDebug() ? "sandbox" : "production");
        // setup advanced settings
        if (cfg.hasAppSecret()) {
            // This runs only when hasAppSecret is true, which needs all five longs to be non-zero;
            // otherwise no app secret is set at all.
            adjConfig.setAppSecret(
                    cfg.getAdjustAppSecretId(),
                    cfg.getAdjustAppInfo1(),
                    cfg.getAdjustAppInfo2(),
                    cfg.getAdjustAppInfo3(),
                    cfg.getAdjustAppInfo4());
        }
        //attach on attribution changed listener if came from PlatformsInfrastructureConfigProvider
        if (infraProvider instanceof AdjustExtenderApi) {
            adjConfig.attachOnAttributionChangedListener(((AdjustExtenderApi)infraProvider).provideAdjustAttributionChangedListener());
        }

        // Every setting above has to be on adjConfig before this call, since this is where the SDK
        // receives the config.
        Adjust.onCreate(adjConfig);

        // The id from Config wins; the prefs value is used only when Config gives null or an empty
        // string, and if both are empty no ldtrackid parameter is added.
        String ldTrackId = config.getLdTrack();
        if (TextUtils.isEmpty(ldTrackId)) {
            // read value from prefs if uninitialized
            ldTrackId = BaseAnalyticsPrefs.get(AppContext.INSTANCE.get().getApplicationContext())
                    .ldTrackId().get();
        }
        if (!TextUtils.isEmpty(ldTrackId)) {
            Adjust.addSessionCallbackParameter("ldtrackid", ldTrackId);
        }

        setupDeviceId();
        // enable adjust session tracking
        app.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    @Override
    public void trackLdTrackId(String ldTrackId, Config config) {
        Logger.log("tracking %s to adjust", ldTrackId);
        AppContext appContext = AppContext.INSTANCE;
        // The stored prefs value acts as a once-only guard: the first non-empty stored id blocks
        // all later calls, so a second call with a different id only logs.
        if (TextUtils.isEmpty(BaseAnalyticsPrefs.get(appContext.get().getApplicationContext())
                .ldTrackId().get())
        ) {
            Adjust.addSessionCallbackParameter("ldtrackid", ldTrackId);
            AdjustEvent event = new AdjustEvent(config.getHoustonConfig().getLdTrackAdjustEventToken());
            event.addCallbackParameter("ldtrackid", ldTrackId);
            Adjust.trackEvent(event);
            // The id is saved only after the event is tracked, so this block can run again until
            // the write happens.
            BaseAnalyticsPrefs.get(appContext.get().getApplicationContext())
                    .ldTrackId().set( ldTrackId);
        }
    }

    @Override
    public void trackSubLdTrackId(String subLdTrackId, Config config) {
        Logger.log("tracking subldtrack %s to adjust", subLdTrackId);
        // Nothing here checks for duplicates, so each call tracks a new event, even for the same
        // id.
        AdjustEvent event = new AdjustEvent(config.getHoustonConfig().getSubldTrackAdjustEventToken());
        event.addCallbackParameter("subldtrackid", subLdTrackId);
        Adjust.trackEvent(event);
    }
}
