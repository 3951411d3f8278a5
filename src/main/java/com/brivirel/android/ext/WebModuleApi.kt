/*
 * Single hook to restart this module with the given Application.
 */
package com.brivirel.android.ext

import android.app.Application

interface WebModuleApi {

    fun restart(application: Application)
}
