/*
 * Acts as an injection provider that creates a new DialectPreferences from its wrapped provider's
 * Context each time get is called. create only wraps the provider, and newInstance builds directly
 * from a Context the caller already has.
 */
package app.translation;

import android.content.Context;

// Factory that builds DialectPreferences from a Context provider
public final class ContextFactory implements javax.inject.Provider {
    public final javax.inject.Provider provider;

    public ContextFactory(javax.inject.Provider context) {
        this.provider = context;
    }

    public static ContextFactory create(javax.inject.Provider context) {
        return new ContextFactory(context);
    }

    public static DialectPreferences newInstance(Context context) {
        return new DialectPreferences(context);
    }

    @Override
    public DialectPreferences get() {
        // The raw provider's value is cast to Context, so a provider of another type fails here.
        return newInstance((Context) this.provider.get());
    }
}
