/*
 * Registers background sync jobs with WorkManager: daily license refresh, user sync and full
 * dictionary sync, plus one-off user, dictionary and dictionary-to-backend jobs. Each job is
 * enqueued as unique work under a fixed name, so repeated calls do not stack duplicates. Periodic
 * jobs take a keepExisting flag that decides whether a job already registered under that name is
 * kept or replaced. One-off jobs always keep a pending one. All jobs wait for a battery that is
 * not low, and all but the license refresh also need a network connection.
 */
package app.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.cynolor.grammatica.android.backendsync.DictionaryFullSyncWorker
import com.cynolor.grammatica.android.backendsync.DictionarySyncToBackendWorker
import com.cynolor.grammatica.android.backendsync.LicenseRefreshWorker
import com.cynolor.grammatica.android.backendsync.UserSyncWorker
import java.util.concurrent.TimeUnit

object SyncScheduler {

    /** The scheduler, for callers that reach it through an instance. */
    val instance: SyncScheduler
        get() = this

    /**
     * Keeps existing periodic jobs, so calling this again leaves their schedules untouched.
     */
    fun scheduleDefault(context: Context) {
        scheduleAll(context.applicationContext, true)
    }

    /**
     * Replaces existing periodic jobs, restarting each one with the current request settings.
     */
    fun scheduleReplacing(context: Context) {
        scheduleAll(context.applicationContext, false)
    }

    /**
     * Uses the context as given, unlike the two wrappers above, which pass the application
     * context.
     */
    fun scheduleAll(context: Context, keepExisting: Boolean) {
        schedulePeriodicLicenseSync(context, keepExisting)
        schedulePeriodicUserSync(context, keepExisting)
        schedulePeriodicDictionarySync(context, keepExisting)
    }

    fun schedulePeriodicLicenseSync(
        context: Context,
        keepExisting: Boolean
    ) {
        // Only the battery is required; unlike the other jobs, this one does not wait for a
        // network.
        val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .build()
        // One run per one-day interval; WorkManager picks the exact time within each interval.
        val work = PeriodicWorkRequestBuilder<LicenseRefreshWorker>(1, TimeUnit.DAYS)
            .setConstraints(constraints)
            .build()
        // KEEP leaves a job already under the name on its current schedule; REPLACE cancels it and
        // enqueues this request instead.
        val policy = if (keepExisting) {
            ExistingPeriodicWorkPolicy.KEEP
        } else {
            ExistingPeriodicWorkPolicy.REPLACE
        }
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("SYNC_LICENSE", policy, work)
    }

    fun schedulePeriodicUserSync(context: Context, keepExisting: Boolean) {
        val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val work = PeriodicWorkRequestBuilder<UserSyncWorker>(1, TimeUnit.DAYS)
            .setConstraints(constraints)
            .build()
        val policy = if (keepExisting) {
            ExistingPeriodicWorkPolicy.KEEP
        } else {
            ExistingPeriodicWorkPolicy.REPLACE
        }
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("SYNC_USER_PERIODIC", policy, work)
    }

    fun scheduleUserOneTimeSync(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val work = OneTimeWorkRequestBuilder<UserSyncWorker>()
            .setConstraints(constraints)
            .setInitialDelay(1, TimeUnit.HOURS)
            .build()
        // KEEP makes a call while a job under this name is still pending or running a no-op, so
        // the one-hour delay is not restarted.
        WorkManager.getInstance(context).enqueueUniqueWork("SYNC_USER_ONETIME", ExistingWorkPolicy.KEEP, work)
    }

    fun scheduleDictionaryOneTimeSync(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val work = OneTimeWorkRequestBuilder<DictionaryFullSyncWorker>()
            .setConstraints(constraints)
            .build()
        // This name differs from the periodic SYNC_DICTIONARY, so a one-off and a periodic full
        // dictionary sync can both be queued.
        WorkManager.getInstance(context).enqueueUniqueWork("SYNC_DICTIONARY_ONETIME", ExistingWorkPolicy.KEEP, work)
    }

    fun scheduleDictionaryToBackendSync(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val work = OneTimeWorkRequestBuilder<DictionarySyncToBackendWorker>()
            .setConstraints(constraints)
            .build()
        // Has no initial delay, so it can run as soon as the battery and network constraints are
        // met.
        WorkManager.getInstance(context).enqueueUniqueWork("SYNC_DICTIONARY_TO_BACKEND", ExistingWorkPolicy.KEEP, work)
    }

    fun schedulePeriodicDictionarySync(context: Context, keepExisting: Boolean) {
        val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val work = PeriodicWorkRequestBuilder<DictionaryFullSyncWorker>(1, TimeUnit.DAYS)
            .setConstraints(constraints)
            .build()
        val policy = if (keepExisting) {
            ExistingPeriodicWorkPolicy.KEEP
        } else {
            ExistingPeriodicWorkPolicy.REPLACE
        }
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("SYNC_DICTIONARY", policy, work)
    }
}
