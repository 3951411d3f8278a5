/*
 * Hosts RestorePurchasesFragment in the shared toolbar-and-container layout. The base class
 * receives the layout id, and replaceFragment places the fragment into fragment_container.
 */
package com.cynolor.grammatica.android.subscription

import android.os.Bundle
import app.base.BaseFragmentActivity
import app.restore.RestorePurchasesFragment
import com.cynolor.grammatica.android.R

class RestorePurchaseActivity : BaseFragmentActivity(R.layout.layout_fragment_container_with_toolbar) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; a recreated activity keeps its restored fragment.
        if (savedInstanceState == null) {
            replaceFragment(R.id.fragment_container, RestorePurchasesFragment.create())
        }
    }

    companion object
}
