/*
 * Requests one permission by reusing the multiple-permissions request intent. If the permission is
 * already held, it returns true at once and no dialog is shown.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * The contract that requests a single permission.
 * The result is true if any of the returned grant results is granted, or false.
 */
class RequestPermissionContract : ActivityResultContract<String, Boolean>() {

  override fun createIntent(context: Context, input: String): Intent = buildIntent(context, input)

  /**
   * When this returns null, the launcher falls back to createIntent and shows the system dialog.
   */
  override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Boolean>? =
    checkPermissionSynchronously(context, input)

  override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
    if (intent != null && resultCode == Activity.RESULT_OK) {
      // This key matches the extra that the multiple-permissions request writes its grant array
      // into. A missing array gives false.
      intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
              ?.any { it == PackageManager.PERMISSION_GRANTED }
              ?: false
    } else {
      // A cancelled request, or one that comes back with no intent, counts as denied.
      false
    }

  /**
   * Wrapping the single permission in a one-element array lets the multiple-permissions intent
   * carry it unchanged.
   */
  fun buildIntent(context: Context, input: String): Intent = ActivityResultContracts.RequestMultiplePermissions().createIntent(context, arrayOf(input))

  fun checkPermissionSynchronously(context: Context, input: String): SynchronousResult<Boolean>? =
    if (ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED)
      SynchronousResult(true) else null

}
