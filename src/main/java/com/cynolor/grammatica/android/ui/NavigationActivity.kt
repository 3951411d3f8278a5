/*
 * Hosts the app's main navigation graph with a bottom navigation bar and an action bar that is
 * shown only on the settings destination. On first creation it reads an optional navigation
 * target, input text and cursor position from the launching intent and navigates to that screen.
 * When the activity is recreated, the navigation state is left as restored. The bottom bar's
 * visibility follows the view model's enabled value. The companion builds intents that start a
 * fresh task, optionally aimed at settings.
 */
package com.cynolor.grammatica.android.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.base.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cynolor.grammatica.android.R
import com.cynolor.subscriptionkit.user.UserRepository
import app.binding.ActivityNavigationBinding
import app.di2.ViewModelFactory
import app.dictionary.DictionaryRepository
import com.cynolor.grammatica.android.ui.home.HomeDirections
import app.sync.SyncScheduler
import app.injection2.SwitchViewModel
import javax.inject.Inject

class NavigationActivity: BaseActivity() {

    lateinit var userRepository: UserRepository
    lateinit var analyticsTracker: DictionaryRepository

    lateinit var binding: ActivityNavigationBinding

    /**
     * The view is looked up lazily, so it must only be touched after setContentView; the !! throws
     * if the layout has no nav_view.
     */
    private val bottomNavigationView by lazy {
        findViewById<BottomNavigationView>(R.id.nav_view)!!
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The factory is read only when viewModel is first used, so viewModelFactory must already be
     * set before the observe call in onCreate, or the lateinit access throws.
     */
    private val viewModel by viewModels<SwitchViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.secondaryToolbar.toolbar)

        SyncScheduler.scheduleUserOneTimeSync(this)

        val navigationController = findNavController(R.id.nav_host_fragment)

        // Every enum target's destination counts as top level, so none of home, keyboard or
        // settings shows an up arrow.
        val topLevelDestinations = enumValues<NavigationTarget>().map { it.navigationResource }.toSet()
        // Returning false from the fallback means navigate-up on an empty back stack does nothing
        // extra.
        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        setupActionBarWithNavController(navigationController, appBarConfiguration)
        bottomNavigationView.setupWithNavController(navigationController)
        // Comparing with true makes a null value hide the bar.
        viewModel.enabled.observe(this) { visible ->
            bottomNavigationView.visibility = if (visible == true) View.VISIBLE else View.GONE
        }

        // After recreation the nav controller restores its own back stack, so handling the intent
        // again would push a duplicate destination.
        if (savedInstanceState == null) {
            val type = getIntent()
            if (type != null) {
                val inputText = type.getStringExtra("input_text")
                // Defaults to -1 when no cursor position was passed, and that value goes to
                // HomeDirections unchanged.
                val cursorPosition = type.getIntExtra("cursor_position", -1)
                // The typed getSerializableExtra overload exists only from API 33, so older
                // devices use the deprecated cast form.
                val target = if (Build.VERSION.SDK_INT >= 33) {
                    type.getSerializableExtra("navigation_target", NavigationTarget::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    type.getSerializableExtra("navigation_target") as NavigationTarget?
                }

                // A missing target is null and falls to else, which leaves the graph on its start
                // destination.
                when (target) {
                    NavigationTarget.HOME -> {
                        val webDestination =
                            HomeDirections.create(inputText, cursorPosition)
                        navigationController.navigate(webDestination)
                    }
                    NavigationTarget.SETTINGS -> navigationController.navigate(R.id.action_global_navigation_settings)
                    NavigationTarget.KEYBOARD -> navigationController.navigate(NavigationTarget.KEYBOARD.navigationResource)
                    else -> {}
                }
            }
        }

        // The action bar is only shown on the settings screen
        navigationController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.navigation_settings) {
                supportActionBar?.show()
            } else {
                supportActionBar?.hide()
            }
        }
    }

    /**
     * Each constant maps to a destination id in the graph, and intents carry it as a Serializable
     * extra.
     */
    enum class NavigationTarget(val navigationResource: Int) {
        HOME(R.id.navigation_home),
        KEYBOARD(R.id.navigation_keyboard),
        SETTINGS(R.id.navigation_settings)
    }

    companion object {

        fun createIntent(context: Context?): Intent {
            return Intent(context, NavigationActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK clears any existing task, so this activity
                // becomes its only activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }

        fun createSettingsIntent(context: Context?): Intent {
            return createIntent(context).apply {
                // onCreate reads this extra and navigates through the global settings action.
                putExtra("navigation_target", NavigationTarget.SETTINGS)
            }
        }
    }
}
