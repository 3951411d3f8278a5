package jobs

import android.content.Context
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

/**
 * Robolectric creates MainApplication again for each test in one class loader, while a device
 * creates it once per process: after each test, WorkManager's process-wide instance goes with it.
 */
object AppProcess {
    fun end(context: Context) {
        WorkManager.getInstance(context).cancelAllWork().result.get()
        WorkManagerImpl.setDelegate(null)
    }
}
