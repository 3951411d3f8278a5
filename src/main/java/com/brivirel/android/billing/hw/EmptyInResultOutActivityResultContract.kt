/*
 * An activity result contract that takes no input and launches with a blank Intent. Whatever the
 * result code, it returns the result Intent, or a blank one if none arrives.
 */
package com.brivirel.android.billing.hw

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class EmptyInResultOutActivityResultContract : ActivityResultContract<Unit, Intent>() {
    override fun createIntent(context: Context, input: Unit): Intent = Intent()

    override fun parseResult(resultCode: Int, intent: Intent?): Intent = intent ?: Intent()
}
