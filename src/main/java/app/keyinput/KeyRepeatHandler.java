/*
 * Schedules and cancels keyboard timers as Handler messages told apart by their what code. Types
 * 1, 2, 3 and 5 carry the Pointer as obj, so they can be removed for one pointer, while the cancel
 * methods without a pointer clear a type for all pointers. handleMessage first fetches the
 * listener and returns if there is none. It acts on types 1, 2, 3 and 6 only: moves go to
 * Pointer.moveBy, commit checks to Pointer.checkSwipe and delayed keys to
 * RepeatListener.commitKey.
 */
package app.keyinput;

import android.os.Message;
import android.view.ViewConfiguration;

import app.handler.MessageHandler;
import com.cynolor.aospkeyboardkit.keyboard.Key;
import com.cynolor.aospkeyboardkit.keyboard.Pointer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
 * Uses a Handler to schedule key repeat, slide and commit timers.
 */
public final class KeyRepeatHandler extends MessageHandler<RepeatListener> implements KeyRepeatScheduler {

    /**
     * Delay in milliseconds before the type 0 repeat message posted by scheduleRepeat fires.
     */
    public final int delayMillis;

    public KeyRepeatHandler(@NotNull RepeatListener listener, int delayMillis) {
        super(listener);
        this.delayMillis = delayMillis;
    }

    @Override
    public void cancelSwipe(@NotNull Pointer pointer) {
        // Removes only the type 5 messages whose obj is this pointer; cancelDoubleTapCheck removes
        // type 5 for every pointer.
        removeMessages(5, pointer);
    }

    @Override
    public void cancelTimersFor(@NotNull Pointer pointer) {
        // Clears this pointer's pending move and both commit message types.
        cancelSlideFor(pointer);
        cancelKeyTimers(pointer);
    }

    public void cancelDoubleTapCheck() {
        removeMessages(5);
    }

    public void cancelDoubleTap() {
        removeMessages(4);
    }

    public void cancelSlideFor(@Nullable Pointer pointer) {
        removeMessages(1, pointer);
    }

    public void cancelSlide() {
        removeMessages(1);
    }

    public void cancelCommit() {
        // Clears both commit types for every pointer.
        removeMessages(2);
        removeMessages(3);
    }

    @Override
    public void cancelPendingCommit() {
        removeMessages(3);
    }

    public boolean hasPendingDoubleTap() {
        return hasMessages(4);
    }

    public boolean hasPendingSlide() {
        return hasMessages(1);
    }

    @Override
    public boolean hasPendingRepeat() {
        return hasMessages(0);
    }

    public void scheduleDelayedKey(@NotNull Key key, long delay) {
        sendMessageDelayed(obtainMessage(6, key), delay);
    }

    public void scheduleDoubleTap() {
        sendMessageDelayed(obtainMessage(4), ViewConfiguration.getDoubleTapTimeout());
    }

    @Override
    public void scheduleSwipeCheck(@NotNull Pointer pointer, int delay) {
        int what;
        Key key = pointer.getCurrentKey();
        // With no current key there is nothing to check, so nothing is scheduled.
        if (key == null) return;

        // Keys with code -1 use a separate message type
        if (key.getCode() == -1) {
            what = 3;
        } else {
            what = 2;
        }
        sendMessageDelayed(obtainMessage(what, pointer), delay);
    }

    @Override
    public void scheduleRepeat(@NotNull Key key) {
        // Modifier and placeholder keys return here, before removeMessages, so a running repeat is
        // left untouched.
        if (key.isModifier() || key.isPlaceholder()) return;

        // Read before the removal below, which would otherwise always make hasPendingRepeat false.
        boolean wasRepeating = hasPendingRepeat();
        // Any repeat event stops any current repeat timer
        removeMessages(0);

        RepeatListener listener = getListener();
        if (listener == null) return;

        int code = key.getCode();
        // Codes 10 and 32 never post a repeat; they only cancel the timer and, if a repeat was
        // pending, call setRepeatMode(0).
        if (code == 10 || code == 32) {
            if (wasRepeating) {
                listener.setRepeatMode(0);
            }
            return;
        }

        // Schedule the first repeats
        sendMessageDelayed(obtainMessage(0), delayMillis);
        // Enter repeat mode if needed
        if (wasRepeating) return;
        // Reached only when no repeat was pending, so a second scheduleRepeat on the same kind of
        // key re-posts the timer after delayMillis but skips this call.
        listener.setRepeatMode(1);
    }

    @Override
    public void scheduleMove(@NotNull Pointer pointer, int y, int moveDelay) {
        Key key = pointer.getCurrentKey();
        // A zero moveDelay means no move is scheduled; otherwise the key code and y travel in arg1
        // and arg2.
        if (key == null || moveDelay == 0) return;

        sendMessageDelayed(obtainMessage(1, key.getCode(), y, pointer), moveDelay);
    }

    @Override
    public void cancelKeyTimers(@NotNull Pointer pointer) {
        removeMessages(2, pointer);
        removeMessages(3, pointer);
    }

    @Override
    public void handleMessage(@NotNull Message msg) {
        Key key;
        RepeatListener listener = getListener();
        if (listener == null) return;
        switch (msg.what) {
            case 1: {
                Pointer pointer = (Pointer) msg.obj;
                // arg1 holds the key code and arg2 the y value, as packed by scheduleMove.
                pointer.moveBy(msg.arg1, msg.arg2);
                break;
            }
            case 2:
            case 3: {
                // When one commit check fires, every pending commit message of either type for all
                // pointers is dropped before this pointer checks its swipe.
                cancelCommit();
                Pointer pointer = (Pointer) msg.obj;

                pointer.checkSwipe();
                break;
            }
            case 6: {
                key = (Key) msg.obj;
                // Delayed keys are committed with false as the second argument.
                listener.commitKey(key, false);
                break;
            }
        }
    }

    /**
     * Cancels the slide and commit timers of all pointers.
     */
    public void cancelSlideAndCommit() {
        cancelSlide();
        cancelCommit();
    }

    public void cancelAll() {
        cancelSlideAndCommit();
        cancelDoubleTapCheck();
        // Also drops delayed key commits and type 7 messages.
        removeMessages(6);
        removeMessages(7);
    }

}
