/*
 * Supplies EventTracker objects: get() asks the provider for a Context and passes it to provide,
 * which builds a new EventTracker each time, so no tracker is cached between calls.
 */
package app.tracking;

import android.content.Context;

import javax.inject.Provider;

public final class ContextProvider implements Provider<EventTracker>{

    public final Provider<Context> contextProvider;

    public ContextProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextProvider create(Provider<Context> contextProvider) {
        return new ContextProvider(contextProvider);
    }

    public static EventTracker provide(Context context) {
        return new EventTracker(context);
    }

    @Override
    public EventTracker get() {
        return provide(contextProvider.get());
    }
}
