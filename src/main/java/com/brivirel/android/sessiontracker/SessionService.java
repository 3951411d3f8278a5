/*
 * Android service kept running while a session is tracked, so that removing the app's task can end
 * the session. START_STICKY asks the system to recreate it after it is killed. onTaskRemoved
 * forces SessionTracker to stop the session and then stops the service. The static helpers start
 * and stop the service, ignoring a null context and logging rather than throwing on failure.
 */
package com.brivirel.android.sessiontracker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class SessionService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        // Logs only when the SessionTracker tag is enabled at this level.
        if (Log.isLoggable("SessionTracker", Log.DEBUG)) {
            Log.d("SessionTracker", "SessionService has been destroyed");
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Log.isLoggable("SessionTracker", Log.DEBUG)) {
            Log.d("SessionTracker", "SessionService has been started");
        }
        return Service.START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // The session is ended before stopSelf, so it closes even though the service is going
        // away.
        SessionTracker.getInstance().forceStopSession();
        stopSelf();
    }

    /**
     * Start SessionService
     */
    public static void startService(final Context context) {
        if (context == null) {
            return;
        }
        try {
            // Any exception from startService is caught and logged at error level, so callers
            // never see it.
            context.startService(new Intent(context, SessionService.class));
        } catch (Exception e) {
            if (Log.isLoggable("SessionTracker", Log.ERROR)) {
                Log.e("SessionTracker", "Unable to start session service", e);
            }
        }
    }

    /**
     * Stop SessionService
     */
    public static void stopService(final Context context) {
        if (context == null) {
            return;
        }
        try {
            context.stopService(new Intent(context, SessionService.class));
        } catch (Exception e) {
            if (Log.isLoggable("SessionTracker", Log.ERROR)) {
                Log.e("SessionTracker", "Unable to stop session service", e);
            }
        }
    }
}
