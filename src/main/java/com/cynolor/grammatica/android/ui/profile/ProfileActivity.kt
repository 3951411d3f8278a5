/*
 * Hosts the profile screens in one fragment container and drives the toolbar's edit and confirm
 * actions from two flags. Attaching a ProfileFragment or AccountDeletionFragment hides the
 * actions, and attaching an EditProfileFragment shows them. This happens through an attach
 * listener that is registered in onCreate and removed in onDestroy. Each flag change calls
 * invalidateOptionsMenu, which makes onCreateOptionsMenu rebuild the menu and read both flags. A
 * back press finishes the activity at the last back-stack entry and otherwise pops, clearing
 * confirm mode.
 */
package com.cynolor.grammatica.android.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import com.cynolor.grammatica.android.R
import app.base.BaseFragmentActivity
import androidx.core.content.ContextCompat
import app.android.hideKeyboard
import app.android.getAttrColor
import app.account.AccountDeletionFragment
import app.account.EditProfileFragment
import app.account.ProfileFragment

class ProfileActivity : BaseFragmentActivity(R.layout.layout_fragment_container_with_toolbar) {

    /**
     * When true, both actions are hidden whatever confirmMode holds.
     */
    private var menuHidden = false
    /**
     * While the menu is shown, true shows the confirm action in place of the edit action.
     */
    private var confirmMode = false

    /**
     * Runs for every fragment attached to this activity's fragment manager, including fragments
     * restored on recreation.
     */
    private val backStackListener = FragmentOnAttachListener { fragmentManager, fragment ->
        handleBackStackChange(
            this,
            fragmentManager,
            fragment
        )
    }

    fun exitConfirmMode() {
        this.confirmMode = false
        showMenuItems()
    }

    fun enterConfirmMode() {
        confirmMode = true
        showMenuItems()
    }

    fun hideMenuItems() {
        menuHidden = true
        invalidateOptionsMenu()
    }

    fun showMenuItems() {
        menuHidden = false
        invalidateOptionsMenu()
    }

    fun startConfirmMode() {
        this.confirmMode = true
        showMenuItems()
    }

    fun leaveConfirmMode() {
        this.confirmMode = false
        showMenuItems()
    }

    /**
     * With one back-stack entry left, the activity finishes instead of popping that entry. The
     * keyboard is hidden first in both branches.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            hideKeyboard()
            finish()
        } else {
            // Popping always leaves confirm mode, so a revisited edit screen starts with the edit
            // action rather than confirm.
            confirmMode = false
            hideKeyboard()
            // Actions stay hidden after the pop unless the fragment shown afterwards is an
            // EditProfileFragment, which shows them again.
            hideMenuItems()
            super.onBackPressed()
            if (supportFragmentManager.findFragmentById(R.id.fragment_container) is EditProfileFragment) {
                showMenuItems()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate so that fragments the manager restores there also reach
        // the listener.
        supportFragmentManager.addFragmentOnAttachListener(backStackListener)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            replaceFragment(R.id.fragment_container, ProfileFragment.newInstance())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_profile, menu)
        val edit = menu.findItem(R.id.edit)
        val confirm = menu.findItem(R.id.confirm)
        val applicationContext = applicationContext
        // Tints the done icon with the theme's appColorPrimary. This is skipped if the inflated
        // menu has no confirm item.
        if (applicationContext != null && confirm != null) {
            val done = ContextCompat.getDrawable(applicationContext, R.drawable.ic_done)
            done?.setTint(applicationContext.getAttrColor(R.attr.appColorPrimary))
            confirm.icon = done
        }
        // menuHidden is checked first. For example, with menuHidden and confirmMode both true,
        // neither action is shown.
        if (menuHidden) {
            edit?.isVisible = false
            confirm?.isVisible = false
        } else if (confirmMode) {
            edit?.isVisible = false
            confirm?.isVisible = true
        } else {
            edit?.isVisible = true
            confirm?.isVisible = false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.removeFragmentOnAttachListener(backStackListener)
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        fun newIntent(context: Context?): Intent {
            return Intent(context, ProfileActivity::class.java)
        }

        // Shows or hides the toolbar actions depending on the fragment being attached.
        private fun handleBackStackChange(
            activity: ProfileActivity,
            fragmentManager: FragmentManager,
            fragment: Fragment
        ) {
            // Other fragment types leave the actions as they are, and no branch changes
            // confirmMode.
            when (fragment) {
                is ProfileFragment -> {
                    activity.hideMenuItems()
                }
                is EditProfileFragment -> {
                    activity.showMenuItems()
                }
                is AccountDeletionFragment -> {
                    activity.hideMenuItems()
                }
            }
        }
    }
}
