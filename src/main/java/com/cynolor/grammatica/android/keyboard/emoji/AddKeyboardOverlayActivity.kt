/*
 * Shows a small window anchored to the bottom of the screen that plays an animated GIF banner with
 * rounded corners, then closes itself after a delay. onCreate sets the slide transition, inflates
 * the layout, sizes and anchors the window, loads the GIF into the layout's image view and
 * schedules the finish. createIntent builds the launch intent.
 */
package com.cynolor.grammatica.android.keyboard.emoji

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.cynolor.grammatica.android.R
import app.theme.BaseThemedActivity as ThemedActivity
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class AddKeyboardOverlayActivity : ThemedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the slide-in and slide-out animations replace the
        // default transition for this activity's opening.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_keyboard_overlay)
        // WRAP_CONTENT with Gravity.BOTTOM shrinks the window to the banner and pins it to the
        // bottom edge; FLAG_NOT_TOUCH_MODAL lets touches outside it reach the windows behind.
        window.attributes.let {
            it.x = 0
            it.y = 0
            it.gravity = Gravity.BOTTOM
            it.width = WindowManager.LayoutParams.WRAP_CONTENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = it
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
        // The dimension is in pixels and is truncated to an Int, because RoundedCorners takes a
        // whole-pixel radius.
        val cornerRadius = resources.getDimension(R.dimen.gif_rounded_corner_radius).toInt()
        Glide.with(this)
            .asGif()
            .load(R.raw.banner_enable_keyboard)
            .transform(RoundedCorners(cornerRadius))
            .into(findViewById<ImageView>(R.id.onboarding_enable_keyboard_imageview)!!)

        // Close the overlay automatically after five seconds
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({ finishSelf() }, 5000)
    }

    /**
     * Finishes the activity and is called from the delayed callback scheduled in onCreate.
     */
    private fun AddKeyboardOverlayActivity.finishSelf() {
        this.finish()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, AddKeyboardOverlayActivity::class.java).apply {
                // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from a
                // non-activity context, such as the worker's application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }
}
