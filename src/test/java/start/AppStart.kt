/*
 * Launches the app as the launcher would and reports the screen it lands on, as indented text and
 * as a PNG. launch builds LaunchActivity and drains the main looper, then builds the first
 * activity it started that names a component. describe walks the visible view tree and collects
 * TextView texts. Other tests reuse these two companion functions to reach a screen and assert on
 * what it shows.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.cynolor.grammatica.android.LaunchActivity
import com.cynolor.grammatica.android.MainApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start command (README): the host's part only. Starts the backend stand-in, points the debug
 * host at it, lets Robolectric create MainApplication, starts LaunchActivity as the launcher does
 * and prints the screen reached, with a PNG in target/start.png.
 */
@RunWith(AppRunner::class)
@Config(application = MainApplication::class, shadows = [DeviceApplication::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val screen = launch()
        println(describe(screen))
        val root = screen.window.decorView
        // A view that has not been laid out has width or height 0, and createBitmap rejects 0, so
        // each dimension is raised to at least 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        // The path is relative to the working directory, and the target folder has to exist, or
        // outputStream throws.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/start.png")
    }

    companion object {
        /** LaunchActivity as the launcher starts it; returns the activity on screen once it routed. */
        fun launch(): Activity {
            val launch = Robolectric.buildActivity(LaunchActivity::class.java,
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
            // Runs what LaunchActivity posted during setup, so its routing decision is made before
            // the started intents are read.
            ShadowLooper.idleMainLooper()
            // the first screen it opened (the notification permission request comes after it)
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // Consumes the recorded start intents until one names a component; intents without a
            // component are skipped and discarded. If no intent names a component, LaunchActivity
            // itself is returned as the screen.
            val next = generateSequence { app.nextStartedActivity }.firstOrNull { it.component != null }
                ?: return launch.get()
            // The recorded intent is replayed through Robolectric's builder, so the target
            // activity gets the same extras it was started with.
            val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            ShadowLooper.idleMainLooper()
            return screen
        }

        /** The activity's name and the visible texts and controls of its view tree. */
        fun describe(activity: Activity): String = buildString {
            appendLine("screen: ${activity.javaClass.simpleName}")
            fun walk(view: View, depth: Int) {
                // An invisible or gone view is skipped together with its whole subtree.
                if (view.visibility != View.VISIBLE) return
                // Only TextView and its subclasses, such as Button, add a line, and blank texts
                // are dropped. Depth sets the indent at two spaces per level.
                val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
                if (text != null) appendLine("  ".repeat(depth) + "${view.javaClass.simpleName}: $text")
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
            }
            walk(activity.window.decorView, 0)
        }
    }
}
