/*
 * Keeps one avatar image per user id as a file in the app's private files directory; for example,
 * user 42 maps to avatar_42.png there.
 */
package com.cynolor.subscriptionkit.user

import android.content.Context
import java.io.File

class UserAvatarStore(val context: Context) {

  private fun userAvatarPath(userId: Long): String {
    return context.filesDir.absolutePath + "/avatar_" + userId + ".png"
  }


  /**
   * Returns null both when no file exists and when reading throws, so callers can't tell the two
   * cases apart.
   */
  fun loadAvatar(userId: Long): ByteArray? = try {
    val avatarPath = userAvatarPath(userId)
    val avatarFile = File(avatarPath)
    if (avatarFile.exists()) {
      avatarFile.readBytes()
    } else {
      null
    }
  } catch (e: Exception) {
    null
  }

  fun saveAvatar(avatar: ByteArray, userId: Long) {
    try {
      val avatarPath = userAvatarPath(userId)
      val avatarFile = File(avatarPath)
      // writeBytes replaces any earlier avatar stored for the same id.
      avatarFile.writeBytes(avatar)
    } catch (e: Exception) {
      // Avatar cannot be stored
    }
  }

  fun deleteAvatar(userId: Long) {
    try {
      val avatarPath = userAvatarPath(userId)
      val file = File(avatarPath)
      if (file.exists()) {
        file.delete()
      }
    } catch (e: java.lang.Exception) {
      // Deleting user avatar failed
    }
  }
}
