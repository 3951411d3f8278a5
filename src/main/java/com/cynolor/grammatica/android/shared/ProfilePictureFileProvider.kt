package com.cynolor.grammatica.android.shared

import androidx.core.content.FileProvider

/**
 * Own FileProvider subclass for profile picture files.
 */
class ProfilePictureFileProvider : FileProvider()
