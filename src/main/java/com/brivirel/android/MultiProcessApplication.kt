package com.brivirel.android

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Application
import android.content.Context
import android.os.Process
import android.util.Log

@SuppressLint("LogNotTimber")
abstract class MultiProcessApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        filterProcesses()
    }

    /**
     * Initialize your application here
     */
    abstract fun initApplication()

    private fun failureInitCall() {
        // Fallback: initialize anyway when the process filter could not decide.
        Log.e(
            TAG_MULTI_PROCESS,
            "MultiProcessApplication failed to filter your process"
        )
        initApplication()
    }

    /**
     * Reads the running processes and initializes only from the root process.
     * Falls back to initialization if the processes can't be read.
     */
    private fun filterProcesses() {
        // A missing or unexpected service gives null here, which leads to the fallback like a null
        // process list.
        val manager = this.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val runningAppProcesses = manager?.runningAppProcesses
        if (runningAppProcesses != null) {
            initializeForRoot(runningAppProcesses)
        } else {
            failureInitCall()
        }
    }

    /**
     * Initializes only if this process is the one named after the package.
     * Falls back to initialization if no such process is listed at all.
     */
    private fun initializeForRoot(runningProcesses: List<RunningAppProcessInfo>) {
        val pid = Process.myPid()
        // The root process is the one whose name equals the package name; both pid and name must
        // match this process.
        val doesThisProcessExistInList = runningProcesses
            .any { it.pid == pid && it.processName == this.applicationInfo.packageName }
        val autoInited = if (doesThisProcessExistInList) {
            initApplication()
            true
        } else {
            Log.e(
                TAG_MULTI_PROCESS,
                "Skipping application initialization from not root process"
            )
            false
        }
        // A non-root process skips init whenever the root process is listed; only when no root is
        // listed at all does it initialize anyway.
        if (!autoInited) {
            val rootProcess = runningProcesses.find { it.processName == this.applicationInfo.packageName }
            if (rootProcess == null) {
                failureInitCall()
            }
        }
    }

    companion object {
        private const val TAG_MULTI_PROCESS = "MultiProcessApplication"
    }
}
