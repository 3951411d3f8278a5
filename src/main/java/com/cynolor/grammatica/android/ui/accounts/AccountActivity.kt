/*
 * Shows the account welcome screen in a fragment container and passes it the entry point carried
 * by the launching intent. The fragment is added only on first creation, and a back press finishes
 * the activity when one back stack entry remains.
 */
package com.cynolor.grammatica.android.ui.accounts

import account.ui.AccountEntryPoint
import account.ui.AccountWelcomeFragment
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.cynolor.grammatica.android.R
import app.base.BaseFragmentActivity

class AccountActivity: BaseFragmentActivity(layoutRes = R.layout.layout_fragment_container_with_toolbar) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            val type = intent
            val entryPoint = if (Build.VERSION.SDK_INT >= 33) {
                // This is null when the extra is absent, and the null is handed on to the fragment
                // factory.
                type?.getSerializableExtra("account_entry_point", AccountEntryPoint::class.java)
            } else {
                @Suppress("DEPRECATION")
                type?.getSerializableExtra("account_entry_point") as AccountEntryPoint?
            }

            replaceFragment(R.id.fragment_container, AccountWelcomeFragment.newInstance(entryPoint))
        }
    }

    override fun onBackPressed() {
        // With a single back stack entry, the activity finishes instead of popping that entry.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        fun createIntent(context: Context?, entryPoint: AccountEntryPoint): Intent {
            return Intent(context, AccountActivity::class.java).apply {
                putExtra("account_entry_point", entryPoint)
            }
        }
    }
}
