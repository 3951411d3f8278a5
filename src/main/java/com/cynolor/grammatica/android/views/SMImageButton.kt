/*
 * Every drawable given to the button, whether passed directly or by resource id, is wrapped in a
 * one-layer LayerDrawable whose alpha follows the view's enabled and pressed states.
 */
package com.cynolor.grammatica.android.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.res.ResourcesCompat

/**
 * Image button whose drawable is dimmed while pressed or disabled.
 */
class SMImageButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyle: Int = android.R.attr.imageButtonStyle) : AppCompatImageButton(context, attrs, defStyle) {

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(PressStateDrawable(drawable))
    }

    override fun setImageResource(imageResource: Int) {
        // Loads the resource here and routes it through setImageDrawable, so the resource path
        // gets the same wrapper.
        val drawable = ResourcesCompat.getDrawable(resources, imageResource, null)
        setImageDrawable(drawable)
    }

    private inner class PressStateDrawable(drawable: Drawable?) : LayerDrawable(arrayOf(drawable)) {

        override fun onStateChange(states: IntArray): Boolean {
            var enabledState = false;
            var pressedState = false;

            for(state in states){
                when(state){
                    android.R.attr.state_enabled -> enabledState = true
                    android.R.attr.state_pressed -> pressedState = true
                }
            }

            // mutate() keeps the alpha change from reaching other drawables that share this
            // constant state.
            mutate()
            // Alpha is out of 255: 0x80 (128) when enabled and pressed, 0xFF (opaque) when only
            // enabled, and 0x50 (80) whenever not enabled, pressed or not.
            alpha = when {
                enabledState && pressedState    -> 0x80
                enabledState                    -> 0xFF
                else                            -> 0x50
            }
            invalidateSelf()
            return super.onStateChange(states)
        }

        override fun isStateful(): Boolean = true
    }
}
