/*
 * Hook for passing an ldTrackId, or a sub one, with its Config.
 */
package com.brivirel.android.ext

import com.brivirel.android.config.Config

interface AdjustApi {

    fun trackLdTrackId(ldTrackId: String, androidConfig: Config)
    fun trackSubLdTrackId(ldTrackId: String, androidConfig: Config)
}
