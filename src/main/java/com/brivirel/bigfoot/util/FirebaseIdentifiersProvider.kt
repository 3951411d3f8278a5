/*
 * Bridges the asynchronous Firebase Analytics app-instance-id task into a suspending call.
 */
package com.brivirel.bigfoot.util

import com.brivirel.android.AppContext
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class FirebaseIdentifiersProvider {

    /**
     * The caller stays suspended until the task completes; an unsuccessful task or a failure while
     * requesting it resumes with null.
     */
    suspend fun appInstanceId(): String? = suspendCoroutine {
        runCatching {
            FirebaseAnalytics.getInstance(AppContext.app)
                .appInstanceId
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        it.resume(task.result)
                    } else {
                        it.resume(null)
                    }
                }
        }.onFailure { _ -> it.resume(null) }
    }
}
