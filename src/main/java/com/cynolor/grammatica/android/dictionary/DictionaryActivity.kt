/*
 * Shows the user dictionary screen: the activity inflates a toolbar-and-container layout and puts
 * a UserDictionaryFragment in the container on first creation. Callers start it with createIntent,
 * and viewModelFactory must be assigned before viewModel is first read.
 */
package com.cynolor.grammatica.android.dictionary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragmentActivity
import com.cynolor.grammatica.android.R
import app.dictionary.DictionaryViewModel
import app.dictionary.UserDictionaryFragment

class DictionaryActivity : BaseFragmentActivity(R.layout.layout_fragment_container_with_toolbar) {

    /**
     * The factory lambda runs only on first access, so an unassigned viewModelFactory throws then,
     * not at construction.
     */
    private val viewModel: DictionaryViewModel by viewModels { viewModelFactory }

    /**
     * ViewModelFactory
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, DictionaryActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; a recreated activity keeps its restored fragment.
        if (savedInstanceState == null) {
            replaceFragment(R.id.fragment_container, UserDictionaryFragment.newInstance())
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
