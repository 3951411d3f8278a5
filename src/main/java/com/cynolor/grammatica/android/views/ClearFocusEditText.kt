package com.cynolor.grammatica.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import n.k_2

class ClearFocusEditText(context: Context, attrs: AttributeSet?) : k_2(context, attrs) {

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {

        // Back on key down drops focus before the input method handles it; the event still goes to
        // super.
        if (event.keyCode == KeyEvent.KEYCODE_BACK &&
                event.action == KeyEvent.ACTION_DOWN)
        {
            clearFocus()
        }

        return super.onKeyPreIme(keyCode, event)
    }
}
