/*
 * Provides a BillingChecker that AppModule.provideBillingChecker makes from a Context taken from
 * the held provider; no instance is kept, so each get() calls the module again.
 */
package app.di;

import android.content.Context;
import app.purchase2.BillingChecker;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class StorageFactory implements Provider {

    public final AppModule component;

    public final Provider provider;

    public StorageFactory(AppModule component, Provider contextProvider) {
        this.component = component;
        this.provider = contextProvider;
    }

    public static StorageFactory create(AppModule module, Provider contextProvider) {
        return new StorageFactory(module, contextProvider);
    }

    public static BillingChecker provideStorage(AppModule module, Context context) {
        // checkNotNullFromProvides throws a NullPointerException on null before the cast to
        // BillingChecker is reached.
        return (BillingChecker) Preconditions.checkNotNullFromProvides(module.provideBillingChecker(context));
    }

    @Override
    public BillingChecker get() {
        return provideStorage(this.component, (Context) this.provider.get());
    }
}
