/*
 * Defines the contract for building one injected WorkManager worker from the app context and the
 * worker's parameters.
 */
package app.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/** Builds one kind of worker with its dependencies; MapWorkerFactory picks it by worker class. */
interface AppWorkerFactory {
    fun create(appContext: Context, workerParameters: WorkerParameters): ListenableWorker
}
