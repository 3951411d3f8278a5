/*
 * Resumes a continuation only while it is still active, and swallows any exception that resume
 * throws.
 */
package com.brivirel.android.transaction.manager.util

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal inline fun <T> CancellableContinuation<T>.resumeSafe(param: T) {
    runCatching {
        if (isActive) {
            resume(param)
        }
    }
}
