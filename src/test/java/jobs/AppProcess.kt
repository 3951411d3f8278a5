package jobs

import android.content.Context
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.shadows.ShadowLooper

/**
 * Robolectric creates MainApplication again for each test in one class loader, while a device
 * creates it once per process: after each test the screens it left open are closed (the SDK's
 * session tracker counts them process-wide) and WorkManager's process-wide instance goes.
 */
object AppProcess {
    fun end(context: Context) {
        WorkManager.getInstance(context).cancelAllWork().result.get()
        WorkManagerImpl.setDelegate(null)
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        for (stage in listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED)) {
            for (activity in monitor.getActivitiesInStage(stage).toList()) {
                if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(activity)
                if (stage == Stage.RESUMED || stage == Stage.PAUSED || stage == Stage.STARTED) instrumentation.callActivityOnStop(activity)
                instrumentation.callActivityOnDestroy(activity)
            }
        }
        ShadowLooper.idleMainLooper()
    }
}
