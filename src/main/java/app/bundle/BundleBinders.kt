/*
 * Lets Java call Bundle's member putBinder through a static method.
 */
package app.bundle

import android.os.Bundle
import android.os.IBinder

object BundleBinders {
    @JvmStatic
    fun Bundle.putBinder(key: String, binder: IBinder?): Unit =
        putBinder(key, binder)

}
