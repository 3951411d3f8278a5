package com.brivirel.android.utils

import android.content.Context
import android.os.Build
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
import androidx.core.hardware.display.DisplayManagerCompat
import timber.log.Timber

/**
 * Returns default display context.
 * On API 30 and above a window context of the application overlay type is returned.
 */
fun Context.defaultDisplayWindowContext(): Context {
    return try {
        // When this lookup yields null, the receiver itself is returned unchanged.
        val display = DisplayManagerCompat.getInstance(this).getDisplay(0) ?: return this
        val displayContext = createDisplayContext(display)
        // createWindowContext exists only from API 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            displayContext.createWindowContext(TYPE_APPLICATION_OVERLAY, null)
        } else {
            displayContext
        }
    } catch (e: Exception) {
        Timber.d("Error during display context loading, ${e.message}")
        this@defaultDisplayWindowContext
    }
}
