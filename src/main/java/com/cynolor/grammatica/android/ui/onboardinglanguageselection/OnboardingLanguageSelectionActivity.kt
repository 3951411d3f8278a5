package com.cynolor.grammatica.android.ui.onboardinglanguageselection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cynolor.grammatica.android.R
import app.base.BaseFragmentActivity
import app.onboarding.languages.LanguageOnboardingFragment

class OnboardingLanguageSelectionActivity : BaseFragmentActivity(R.layout.layout_fragment_container) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Puts a new LanguageOnboardingFragment into the container on first creation only;
        // on recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            replaceFragment(R.id.fragment_container, LanguageOnboardingFragment.newInstance())
        }
    }

    companion object {
        /**
         * Builds an explicit intent; nothing is passed as an extra.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, OnboardingLanguageSelectionActivity::class.java)
        }
    }
}
