/*
 * A Boolean query with no parameters; the implementation decides how the answer is determined.
 */
package com.brivirel.android.ext

/**
 * Implemented by the OEM module initializer: tells whether the app runs as a preinstalled OEM
 * build.
 */
interface OemModuleApi {
    fun isOemBuild(): Boolean
}
