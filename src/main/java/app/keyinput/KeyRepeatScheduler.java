/*
 * Timer operations an input handler relies on: checking for and scheduling repeats, scheduling
 * moves and swipe checks, and cancelling a pointer's timers or the pending commit.
 * KeyRepeatHandler implements them with Handler messages.
 */
package app.keyinput;

import com.cynolor.aospkeyboardkit.keyboard.Key;
import com.cynolor.aospkeyboardkit.keyboard.Pointer;

import org.jetbrains.annotations.NotNull;

public interface KeyRepeatScheduler {

    boolean hasPendingRepeat();

    void cancelTimersFor(@NotNull Pointer pointer);

    void cancelPendingCommit();

    void scheduleMove(@NotNull Pointer pointer, int y, int moveDelay);

    void cancelKeyTimers(@NotNull Pointer pointer);

    void scheduleRepeat(@NotNull Key key);

    void scheduleSwipeCheck(@NotNull Pointer pointer, int delay);

    void cancelSwipe(@NotNull Pointer pointer);

}
