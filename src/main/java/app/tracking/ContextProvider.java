package app.tracking;

import android.content.Context;

import zf.a_2;

public final class ContextProvider implements a_2<EventTracker>{

    public final a_2<Context> contextProvider;

    public ContextProvider(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextProvider create(a_2<Context> contextProvider) {
        return new ContextProvider(contextProvider);
    }

    public static EventTracker provide(Context context) {
        return new EventTracker(context);
    }

    @Override
    public EventTracker get() {
        // Each call resolves the Context again and builds a new EventTracker; nothing is cached.
        return provide(contextProvider.get());
    }
}
