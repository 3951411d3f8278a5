/*
 * Holds the per-test device and network setup, which AppRunner triggers through prepare once per
 * test before the application exists. It also holds two helpers that tests call afterwards,
 * runStartedServices and waitFor, and both drive the main looper. backend is the server that every
 * request from this test reaches through the debug host.
 */
package start

import android.app.Service
import android.provider.Settings
import app.net.DebugHostStore
import backend.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import playstore.PlayStore
import java.util.concurrent.TimeUnit

/** The host's part of a start: what a device and its network give the app before it is created. */
object Host {
    /** The backend stand-in of the running test. */
    lateinit var backend: BackendStandIn

    @JvmStatic
    fun prepare() {
        // Robolectric's device has no ANDROID_ID; a phone always has one
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d3e41")
        // A backend left from an earlier prepare in this class copy is stopped before a new one
        // replaces it.
        if (::backend.isInitialized) backend.stop()
        backend = BackendStandIn(0).start()
        // Points the app's debug host at this test's backend, so the app's requests go there.
        DebugHostStore.host = backend.url
        PlayStore.reset()
    }

    /** The device's part that Robolectric leaves out: the SDK's services that the app started are created and run. */
    fun runStartedServices(): List<Service> {
        // Advances the main looper by one second of its clock first, so work the app scheduled
        // within that second has run before the started services are collected.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Every recorded start intent is consumed, but only components under the filtered package
        // prefix are built. Each of those is created and given one onStartCommand with flags 0 and
        // start id 1.
        return generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
            .filter { it.component?.className?.startsWith("com.brivirel.") == true }
            .map { intent ->
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Service>
                Robolectric.buildService(type, intent).create().startCommand(0, 1).get()
            }.toList()
    }

    /** Lets the main looper and the app's background work run until [done] holds (or fails after 10 s). */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            // The real sleep gives background threads time to post their results, and the next
            // idle runs what they posted.
            Thread.sleep(20)
        }
        // One last idle runs callbacks posted at the moment done first became true.
        ShadowLooper.idleMainLooper()
    }
}
