/*
 * Runs the dictionary repository's syncToBackend as a WorkManager job. The Factory hands one
 * shared repository to each worker it builds, and doWork calls syncToBackend on the IO dispatcher,
 * turning a normal return into success and any Exception into failure.
 */
package com.cynolor.grammatica.android.backendsync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.di.AppWorkerFactory
import app.dictionary.DictionaryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class DictionarySyncToBackendWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val repository: DictionaryRepository
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Logger.info("TYPERIGHT DictionarySyncToBackendWorker doWork()")
        try {
            repository.syncToBackend()
            Result.success()
        } catch (e: Exception) {
            // Nothing is logged here, so the returned failure is the only sign of the error, and
            // WorkManager will not rerun this attempt by itself.
            Result.failure()
        }
    }

    class Factory(
        private val repository: DictionaryRepository
    ) : AppWorkerFactory {
        override fun create(
            appContext: Context,
            workerParameters: WorkerParameters
        ): CoroutineWorker {
            return DictionarySyncToBackendWorker(appContext, workerParameters, repository)
        }
    }
}
