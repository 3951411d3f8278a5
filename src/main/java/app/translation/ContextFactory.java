package app.translation;

import android.content.Context;

// Factory that builds DialectPreferences from a Context provider
public final class ContextFactory implements zf.a_2 {
    public final zf.a_2 provider;

    public ContextFactory(zf.a_2 context) {
        this.provider = context;
    }

    public static ContextFactory create(zf.a_2 context) {
        return new ContextFactory(context);
    }

    public static DialectPreferences newInstance(Context context) {
        return new DialectPreferences(context);
    }

    @Override
    public DialectPreferences get() {
        // Each call builds a new DialectPreferences from the Context the provider returns at that
        // moment; nothing is cached or shared.
        return newInstance((Context) this.provider.get());
    }
}
