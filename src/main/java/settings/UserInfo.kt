/*
 * An email plus an optional avatar bitmap that can be set after construction.
 */
package settings

import android.graphics.Bitmap

data class UserInfo(val email: String?, var avatarBitmap: Bitmap? = null)
