/*
 * Opens the keyboard setup screen: an activity that puts KeyboardSetupFragment into the fragment
 * container of a shared layout. Other screens launch it through createIntent.
 */
package com.cynolor.grammatica.android.ui.keyboardsetup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cynolor.grammatica.android.R
import app.keyboard.setup.KeyboardSetupFragment
import app.base.BaseFragmentActivity

class KeyboardSetupActivity : BaseFragmentActivity(R.layout.layout_fragment_container) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation; a recreated activity keeps its restored fragment.
        if (savedInstanceState == null) {
            replaceFragment(R.id.fragment_container, KeyboardSetupFragment.create())
        }
    }

    companion object {

        /**
         * Builds an explicit intent with no extras, and the caller starts it.
         */
        fun createIntent(context: Context) =
            Intent(context, KeyboardSetupActivity::class.java)
    }
}
