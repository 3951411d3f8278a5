package com.brivirel.android

import android.app.Application

/**
 * Application wrapper, which provide instance for getting access to
 * [android.app.Application] and therefore to context of application
 */
object AppContext {

    /**
     * Reading app before init throws UninitializedPropertyAccessException.
     */
    lateinit var app: Application

    /**
     * Returns current application.
     * [init] must be called before this call
     */
    fun get(): Application {
        return app
    }

    /**
     * Init application wrapper with real application.
     * Does nothing if it is already initialized.
     */
    @Synchronized
    fun init(app: Application) {
        // The first application passed wins; later calls keep it.
        if (!isInitialized()) {
            this.app = app
        }
    }

    fun isInitialized(): Boolean {
        return ::app.isInitialized
    }
}
