package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/** Use the given intent to start the given activity, and then deliver the result */
class PassThroughIntentContract : ActivityResultContract<Intent, ActivityResult>() {

  /**
   * The caller builds the full intent, and it is launched unchanged.
   */
  override fun createIntent(context: Context, input: Intent): Intent = input

  /**
   * The result code and data are wrapped as they are, with no check of the code.
   */
  override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
          ActivityResult(resultCode, intent)

  companion object

}
