/*
 * Shows a tabbed debug menu behind a password dialog. onCreate sets up the toolbar and the tab
 * pager, then checks a value saved in DebugMenuStore or, if none is saved, asks for a password.
 * Typed text goes through PasswordHasher before checkPassword compares it with passwordHash. A
 * match saves the hashed value and shows the root layout. A miss shows a toast and reopens the
 * dialog, so the loop ends only on a match or when the user leaves, which finishes the activity.
 */
package com.cynolor.grammatica.android.settings.debugsettings

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import app.debugmenu.DebugMenuStore
import app.debugmenu.DebugPagerAdapter
import app.net.DebugHostStore
import app.crypto.PasswordHasher
import app.theme.BaseThemedActivity
import com.google.android.material.tabs.TabLayout
import com.cynolor.grammatica.android.R
import com.cynolor.subscriptionkit.user.UserRepository
import javax.inject.Inject

class DebugMenuActivity : BaseThemedActivity() {

    /**
     * checkPassword compares this with the already-hashed input exactly as it stands, and
     * DebugMenuStore keeps the value in the same hashed form.
     */
    private val passwordHash = "cb1796161729c8d292a6c88a7709e6da"

    @Inject
    lateinit var userRepository: UserRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_menu)
        DebugHostStore.init(this)
        setSupportActionBar(findViewById<Toolbar>(R.id.secondaryToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("Debug Menu")

        // Touching outside this window never finishes the activity, so leaving goes only through
        // the dialog or the up arrow.
        setFinishOnTouchOutside(false)

        val adapter = DebugPagerAdapter(supportFragmentManager)
        val viewPager: ViewPager = findViewById<ViewPager>(R.id.view_pager)!!
        viewPager.adapter = adapter
        val tabs: TabLayout = findViewById<TabLayout>(R.id.tabs)!!
        tabs.setupWithViewPager(viewPager)

        // A stored value is already hashed, so it goes to checkPassword without PasswordHasher.
        val password = DebugMenuStore.savedPassword()

        if (password != null) {
            checkPassword(password)
        } else {
            showPasswordDialog()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            super.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun showPasswordDialog() {
        val passwordDialog = AlertDialog.Builder(this)
        passwordDialog.setTitle("Debug Menu")

        val input = EditText(this)
        input.hint = "Enter Password"

        passwordDialog.setPositiveButton(R.string.ok) { _, _ ->
            val passwordEditText: EditText = input
            val password = PasswordHasher.hash(passwordEditText.text.toString())
            checkPassword(password)
        }

        passwordDialog.setNegativeButton("Cancel") { _, _ ->
            finish()
        }

        val dialog = passwordDialog.create()
        // Outside touches can't dismiss the dialog, but Back still cancels it, and this listener
        // then finishes the activity just as Cancel does.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnCancelListener {
            finish()
        }

        dialog.setView(input, 25, 25, 25, 25)
        dialog.show()
    }

    /**
     * Expects the hashed form. Each miss opens a new dialog, so wrong entries keep the user in
     * this loop.
     */
    fun checkPassword(password: String) {
        if (password == passwordHash) {
            DebugMenuStore.savePassword(password)
            findViewById<CoordinatorLayout>(R.id.root)!!.visibility = View.VISIBLE
        } else {
            Toast.makeText(this@DebugMenuActivity, "Wrong password", Toast.LENGTH_SHORT).show()
            showPasswordDialog()
        }
    }
}
