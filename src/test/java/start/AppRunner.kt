/*
 * This Robolectric runner gives each test its own class loader. Inside that sandbox it runs
 * Host.prepare before the application is created, so every test starts with fresh statics and a
 * freshly prepared Host.
 */
package start

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs a test on the app as its host does: before Robolectric creates MainApplication, [Host]
 * (loaded in the test's sandbox) gives the device its id and starts a fresh backend stand-in that the
 * debug host points at. Tests on the app give it [DeviceApplication] as a shadow in their @Config.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    /**
     * A fresh sandbox per test, as a device gives each start a fresh process: the app's and its
     * libraries' statics (WorkManager, the SDK's singletons) do not outlive a test.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass("start.process" + processes.incrementAndGet())
            .build()

    /**
     * Host is loaded through the bootstrapped method's class loader, so prepare runs on the
     * sandbox's copy of Host, which is the one the test reads later. Calling Host directly would
     * touch the runner's own copy. prepare runs before super.beforeTest, where Robolectric sets up
     * the application.
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        bootstrappedMethod.declaringClass.classLoader.loadClass(Host::class.java.name)
            .getMethod("prepare").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    private companion object {
        /**
         * Each doNotAcquireClass name is made unique, so every test's InstrumentationConfiguration
         * differs and Robolectric cannot hand back a cached sandbox.
         */
        val processes = AtomicInteger()
    }
}
