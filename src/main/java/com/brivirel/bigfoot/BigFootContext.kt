/*
 * Holds the Application from the first init call; any later init call leaves it unchanged.
 */
package com.brivirel.bigfoot

import android.app.Application

internal object BigFootContext {
    lateinit var app: Application

    fun get(): Application = app

    @Synchronized
    fun init(app: Application) {
        if (!isInitialized()) {
            this.app = app
        }
    }

    fun isInitialized() = ::app.isInitialized
}
