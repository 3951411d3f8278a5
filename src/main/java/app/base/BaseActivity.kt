/*
 * Every activity of the app extends this class to get its injected fields; a subclass that
 * overrides onCreate must call super.onCreate before it reads any of them.
 */
package app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection

/**
 * Base of the app's activities. Its one job is injection: the activity's @Inject fields are set
 * (through the application's HasAndroidInjector, so every subclass needs an injector bound there,
 * an empty one if it has no fields) before super.onCreate, so they are ready when fragments are
 * restored.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
