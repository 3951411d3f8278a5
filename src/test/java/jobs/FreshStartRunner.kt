package jobs

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import start.Host
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicInteger

/**
 * start.AppRunner with a fresh sandbox per test, as a device gives each start a fresh process: the
 * app's and its libraries' statics (WorkManager, the SDK's singletons) do not outlive a test. A
 * proposal for start.AppRunner (which is final and shared); otherwise the same.
 */
class FreshStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass("jobs.process" + processes.incrementAndGet())
            .build()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        bootstrappedMethod.declaringClass.classLoader.loadClass(Host::class.java.name)
            .getMethod("prepare").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    private companion object {
        val processes = AtomicInteger()
    }
}
