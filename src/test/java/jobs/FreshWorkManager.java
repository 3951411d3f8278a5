package jobs;

import android.content.Context;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import java.lang.reflect.Field;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each test's app starts in a new process on a device, with no WorkManager yet; Robolectric keeps
 * the previous test's one in WorkManagerImpl's statics, so MainApplication's initialize would
 * throw. The previous one is dropped before the new app initializes its own.
 */
@Implements(WorkManager.class)
public class FreshWorkManager {

    @Implementation
    protected static void initialize(Context context, Configuration configuration) {
        try {
            for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        WorkManagerImpl.initialize(context, configuration);
    }
}
