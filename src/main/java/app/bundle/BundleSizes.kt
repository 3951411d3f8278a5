/*
 * Static Java entry points that forward to Bundle's own putSize and putSizeF, since members win
 * over same-named extensions.
 */
package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

object BundleSizes {
    @JvmStatic
    fun Bundle.putSize(key: String, size: Size?): Unit =
        putSize(key, size)

    @JvmStatic
    fun Bundle.putSizeF(key: String, f: SizeF?): Unit =
        putSizeF(key, f)
}
