/*
 * Runs Dagger Android injection before the lifecycle-aware service starts, then serves the
 * injected dispatching injector to child components.
 */
package app.ime

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class DaggerInputMethodService : LifecycleInputMethodService(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate() {
        // Injecting before super.onCreate lets fields be ready for any onCreate logic further up
        // the chain.
        AndroidInjection.inject(this)
        super.onCreate()
    }
}
