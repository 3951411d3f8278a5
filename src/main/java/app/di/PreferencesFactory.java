/*
 * Builds a ResourceHelper by handing a Context from the held provider to
 * AppModule.provideResourceHelper, and get() repeats this on every call.
 */
package app.di;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.review.ResourceHelper;

public final class PreferencesFactory implements Provider {


	public final AppModule component;

	/**
	 * Raw provider whose value get() casts to Context.
	 */
	public final Provider provider;

	public PreferencesFactory(AppModule component, Provider contextProvider) {
		this.component = component;
		this.provider = contextProvider;
	}

	public static PreferencesFactory create(AppModule module, Provider contextProvider) {
		return new PreferencesFactory(module, contextProvider);
	}

	public static ResourceHelper providePreferences(AppModule module, Context context) {
		// checkNotNullFromProvides turns a null ResourceHelper into a NullPointerException.
		return Preconditions.checkNotNullFromProvides(module.provideResourceHelper(context));
	}

	@Override
	public ResourceHelper get() {
		return providePreferences(this.component, (Context)this.provider.get());
	}
}
