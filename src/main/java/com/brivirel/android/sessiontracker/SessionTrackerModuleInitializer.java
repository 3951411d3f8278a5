/*
 * Hooks the session tracker into module start-up by initializing the shared instance with the
 * application; the config is unused.
 */
package com.brivirel.android.sessiontracker;

import android.app.Application;

import com.brivirel.android.config.Config;
import com.brivirel.android.module.ModuleInitializer;

public class SessionTrackerModuleInitializer implements ModuleInitializer {

  @Override
  public void initModule(Application application, Config config) {
    SessionTracker.getInstance().init(application);
  }
}
