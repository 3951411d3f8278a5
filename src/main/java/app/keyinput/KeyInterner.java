/*
 * Maps equal Key objects onto one shared instance. create returns the caching variant, which
 * starts disabled because the boolean defaults to false, so it passes keys through until
 * setEnabled(true). NO_OP returns its argument and ignores the other calls.
 */
package app.keyinput;

import com.cynolor.aospkeyboardkit.keyboard.Key;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public abstract class KeyInterner {

    public static final KeyInterner create() {
        return new CachingKeyInterner();
    }

    public abstract void setEnabled(boolean enabled);

    @NotNull
    public abstract Key intern(@NotNull Key key);

    public abstract void clear();

    public static final KeyInterner NO_OP = new KeyInterner() {
        public void setEnabled(boolean enabled) {
        }

        @NotNull
        public Key intern(@NotNull Key key) {
            return key;
        }

        public void clear() {
        }
    };

    /**
     * Caches and reuses equal Key objects while enabled.
     */
    public static final class CachingKeyInterner extends KeyInterner {
        /**
         * Maps each key to the first equal instance seen while enabled; entries stay when
         * interning is disabled and go only on clear.
         */
        public final HashMap<Key, Key> cache = new HashMap<Key, Key>();
        public boolean enabled;

        @Override
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @NotNull
        @Override
        public Key intern(@NotNull Key key) {
            if (!enabled) return key;
            Key existing = cache.get(key);
            if (existing != null) return existing;
            // Storing the key as its own value makes every later equal key resolve to this
            // instance.
            cache.put(key, key);
            return key;
        }

        @Override
        public void clear() {
            cache.clear();
        }
    }
}
