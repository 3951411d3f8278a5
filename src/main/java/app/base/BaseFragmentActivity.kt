/*
 * BaseActivity subclasses that host a stack of fragments: onCreate sets the layout and turns an
 * optional toolbar into the action bar, and replaceFragment pushes each new screen onto the back
 * stack. Up and back both go through onBackPressed, which pops screens until only the first
 * remains and then finishes the activity.
 */
package app.base

import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.cynolor.grammatica.android.R

/**
 * An activity that shows one fragment at a time in a container of its layout
 * (R.layout.layout_fragment_container or layout_fragment_container_with_toolbar, container
 * R.id.fragment_container). If the layout has a toolbar (R.id.toolbar) it becomes the action bar,
 * with the up button unless [homeAsUpEnabled] is false. Every shown fragment goes on the back
 * stack; back (or up) on the first one closes the activity.
 */
abstract class BaseFragmentActivity(
    @LayoutRes private val layoutRes: Int,
    private val homeAsUpEnabled: Boolean = true,
) : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first so injection has happened before the layout and its fragments
        // are created.
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        // Layouts without a toolbar view return null here and keep the theme's action bar, if any.
        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(homeAsUpEnabled)
        }
    }

    /** Shows [fragment] in [containerId] in place of the current one, on the back stack. */
    fun replaceFragment(@IdRes containerId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(containerId, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up behaves exactly like back, including closing the activity on the first fragment.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Popping the first fragment would leave an empty screen, so the activity closes instead.
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }
}
