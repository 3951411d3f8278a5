/*
 * Runs the dictionary repository's performFullSync as a WorkManager job. The Factory holds one
 * repository and passes it to each worker it creates, and doWork makes the call on the IO
 * dispatcher, so a normal return gives success and any thrown Exception gives failure.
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

class DictionaryFullSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val repository: DictionaryRepository
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Logger.info("TYPERIGHT DictionaryFullSyncWorker doWork()")
        try {
            repository.performFullSync()
            Result.success()
        } catch (e: Exception) {
            // The exception is neither logged nor rethrown, so only the failure result shows that
            // the sync went wrong, and WorkManager does not retry a run that ends in failure.
            Result.failure()
        }
    }

    class Factory(
        private val repository: DictionaryRepository,
    ) : AppWorkerFactory {
        override fun create(
            appContext: Context,
            workerParameters: WorkerParameters
        ): CoroutineWorker {
            return DictionaryFullSyncWorker(appContext, workerParameters, repository)
        }
    }
}
