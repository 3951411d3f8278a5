/*
 * Hosts the keyboard language settings fragment in a container layout with a toolbar and holds the
 * KeyboardLayoutsViewModel that the screen uses.
 */
package com.cynolor.grammatica.android.languagesupport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.cynolor.grammatica.android.R
import app.base.BaseFragmentActivity
import app.calviria.KeyboardLanguagesSettingsFragment
import app.calviria.KeyboardLayoutsViewModel

class LanguageSettingsActivity : BaseFragmentActivity(R.layout.layout_fragment_container_with_toolbar) {

    val viewModel: KeyboardLayoutsViewModel by viewModels { viewModelFactory }
    /**
     * Must be set before viewModel is first read, because the lazy delegate reads the factory when
     * it creates the view model.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            replaceFragment(R.id.fragment_container, KeyboardLanguagesSettingsFragment.newInstance())
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            // No new-task flag, so callers need an activity context, as the language picker
            // provides.
            return Intent(context, LanguageSettingsActivity::class.java)
        }
    }
}
