/*
 * Lets one activity result launcher start any store error's resolution: the pending intent goes
 * out as an intent sender request, and the result comes back tagged with the request's code, so
 * the caller can tell which resolution answered.
 */
package app.contract

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** A resolution to start: the pending intent a store error carries, under the caller's request code. */
data class ResolutionRequest(val code: Int, val pendingIntent: PendingIntent)

/** What the resolution returned, under the request code it was started with. */
data class ResolutionResult(val code: Int, val intent: Intent?)

/**
 * Starts a [ResolutionRequest]'s pending intent and hands back its result data with the request's
 * code, so one launcher serves several kinds of resolution.
 */
class ResolutionContract : ActivityResultContract<ResolutionRequest, ResolutionResult>() {

    /**
     * createIntent writes this and parseResult reads it, so a result carries the code of the
     * latest launch through this contract instance.
     */
    private var code = 0

    override fun createIntent(context: Context, input: ResolutionRequest): Intent {
        code = input.code
        // The activity result registry recognizes this action and starts the IntentSenderRequest
        // from the extra with startIntentSenderForResult.
        return Intent(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST)
            .putExtra(ActivityResultContracts.StartIntentSenderForResult.EXTRA_INTENT_SENDER_REQUEST,
                IntentSenderRequest.Builder(input.pendingIntent).build())
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ResolutionResult = ResolutionResult(code, intent)
}
