/*
 * Lets the repeat logic switch repeating and commit keys later without knowing the implementer.
 */
package app.keyinput;

import com.cynolor.aospkeyboardkit.keyboard.Key;

/** What KeyRepeatHandler drives: the repeat mode (0 off, 1 repeating) and delayed key commits. */
public interface RepeatListener {

    void setRepeatMode(int mode);

    void commitKey(Key key, boolean withPreview);
}
