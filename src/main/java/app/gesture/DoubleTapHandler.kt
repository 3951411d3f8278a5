/*
 * Marks a pending tap by posting a delayed message with code tapWhat. The message stays queued for
 * the system double-tap timeout, and hasPendingTap returns true while it is queued.
 */
package app.gesture

import android.os.Message
import android.view.ViewConfiguration
import app.handler.MessageHandler

class DoubleTapHandler(
    inputLogic: InputLogic
) : MessageHandler<InputLogic>(inputLogic) {

    @JvmField
    val tapWhat: Int = 8

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }

    fun hasPendingTap(): Boolean {
        return hasMessages(tapWhat)
    }

    fun scheduleTap() {
        val delayMillis = ViewConfiguration.getDoubleTapTimeout().toLong()
        sendMessageDelayed(obtainMessage(tapWhat), delayMillis)
    }
}
