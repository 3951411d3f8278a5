/*
 * Hosts the keyboard tutorial by putting KeyboardTutorialFragment into a fragment container. It
 * adds the fragment only on first creation, so a restored fragment is kept after recreation.
 */
package com.cynolor.grammatica.android.ui.keyboardtutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cynolor.grammatica.android.R
import app.base.BaseFragmentActivity
import keyboard.viewmodel.KeyboardTutorialFragment

class KeyboardTutorialActivity : BaseFragmentActivity(R.layout.layout_fragment_container, false) {

    /**
     * Back closes the activity directly instead of going through the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            replaceFragment(R.id.fragment_container, KeyboardTutorialFragment.newInstance())
        }
    }

    companion object {

        fun createIntent(context: Context) =
            Intent(context, KeyboardTutorialActivity::class.java)
    }
}
