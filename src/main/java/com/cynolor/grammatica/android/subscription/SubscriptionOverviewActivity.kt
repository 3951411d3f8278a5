/*
 * Hosts SubscriptionOverviewFragment in the shared toolbar-and-container layout, and gives callers
 * createIntent to open the screen.
 */
package com.cynolor.grammatica.android.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragmentActivity
import app.restore.SubscriptionOverviewFragment
import app.restore.SubscriptionOverviewViewModel
import com.cynolor.grammatica.android.R
import javax.inject.Inject

class SubscriptionOverviewActivity : BaseFragmentActivity(R.layout.layout_fragment_container_with_toolbar) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Built lazily through the injected factory when first read, so injection must finish before
     * then. The instance is scoped to this activity and survives configuration changes.
     */
    private val viewModel: SubscriptionOverviewViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; a recreated activity keeps its restored fragment.
        if (savedInstanceState == null) {
            replaceFragment(R.id.fragment_container, SubscriptionOverviewFragment.newInstance())
        }
    }

    companion object {
        /**
         * A plain explicit intent with no extras or flags, and callers start it themselves.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SubscriptionOverviewActivity::class.java)
        }
    }
}
