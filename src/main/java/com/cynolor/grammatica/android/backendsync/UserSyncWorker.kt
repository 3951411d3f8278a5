package com.cynolor.grammatica.android.backendsync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cynolor.subscriptionkit.user.UserRepository
import app.di.AppWorkerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class UserSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val userRepository: UserRepository
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Logger.info("TYPERIGHT UserSyncWorker doWork()")
        // Defaults to failure. Only a callback with isSuccess replaces it, and only if it runs
        // before refreshUser returns and result is read.
        var result: Result = Result.failure()
        userRepository.refreshUser {
            if (it.isSuccess) {
                result = Result.success()
            }
        }
        result
    }

    class Factory(
        private val userRepository: UserRepository
    ) : AppWorkerFactory {
        /**
         * Every worker gets this factory's userRepository.
         */
        override fun create(
            appContext: Context,
            workerParameters: WorkerParameters
        ): CoroutineWorker = UserSyncWorker(appContext, workerParameters, userRepository)
    }
}
