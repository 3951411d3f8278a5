package app.compat

import app.platform.PlatformSupport

/**
 * Adds suppressed exceptions with native `Throwable.addSuppressed` from API level 19 on,
 * or when the API level cannot be determined, and otherwise falls back to [PlatformSupport].
 */
internal open class SdkAwareSuppressionStrategy : PlatformSupport() {

  /** The platform's SDK level read by reflection, or null if it cannot be read or is not positive. */
  private object SdkVersionHolder {
    /**
     * Held in an object so the reflective lookup runs once, on first use, and any failure becomes
     * null.
     */
    val sdkInt: Int? =
      runCatching {
          val buildVersion = Class.forName("android.os.Build\$VERSION")
          val field = buildVersion.getField("SDK_INT")
          (field.get(null) as? Int)?.takeIf { it > 0 }
        }
        .getOrNull()
  }

  private fun isSdkAtLeast(apiLevel: Int): Boolean {
    return when (val sdk = SdkVersionHolder.sdkInt) {
      null ->
        // Unknown level: assume it is supported.
        true
      else -> sdk >= apiLevel
    }
  }

  override fun addSuppressed(cause: Throwable, exception: Throwable) {
    // Throwable.addSuppressed is available from API level 19.
    if (isSdkAtLeast(19)) {
      cause.addSuppressed(exception)
      return
    }

    super.addSuppressed(cause, exception)
  }
}
