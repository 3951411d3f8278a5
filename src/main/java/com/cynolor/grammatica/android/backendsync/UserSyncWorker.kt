/*
 * Runs UserRepository.refreshUser as a WorkManager job. The Factory passes one shared repository
 * to each worker, and doWork turns refreshUser's callback into a suspending wait on the IO
 * dispatcher, so the worker finishes only when the callback fires.
 */
package com.cynolor.grammatica.android.backendsync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cynolor.subscriptionkit.user.UserRepository
import app.di.AppWorkerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger
import kotlin.coroutines.resume

class UserSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val userRepository: UserRepository
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Logger.info("TYPERIGHT UserSyncWorker doWork()")
        // refreshUser answers through its callback, after the request; the worker waits for it,
        // so its result is the refresh's.
        suspendCancellableCoroutine { continuation ->
            userRepository.refreshUser {
                // A successful result gives success and any failed one gives failure. A second
                // resume on the same continuation would throw, so this relies on refreshUser
                // calling back only once per request.
                continuation.resume(if (it.isSuccess) Result.success() else Result.failure())
            }
        }
    }

    class Factory(
        private val userRepository: UserRepository
    ) : AppWorkerFactory {
        override fun create(
            appContext: Context,
            workerParameters: WorkerParameters
        ): CoroutineWorker = UserSyncWorker(appContext, workerParameters, userRepository)
    }
}
