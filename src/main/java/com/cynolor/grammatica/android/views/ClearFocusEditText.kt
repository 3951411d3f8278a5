/*
 * Edit text that drops its focus when the Back key goes down, before the input method sees the
 * event, then lets the normal pre-IME handling run.
 */
package com.cynolor.grammatica.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class ClearFocusEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {

        if (event.keyCode == KeyEvent.KEYCODE_BACK &&
                event.action == KeyEvent.ACTION_DOWN)
        {
            clearFocus()
        }

        return super.onKeyPreIme(keyCode, event)
    }
}
