/*
 * WorkManager coroutine worker that starts the bottom overlay activity from the application
 * context and reports success without waiting for the overlay.
 */
package com.cynolor.grammatica.android.keyboard.emoji

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class AddKeyboardOverlayWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        applicationContext.startActivity(AddKeyboardOverlayActivity.createIntent(applicationContext))
        return Result.success()
    }
}
