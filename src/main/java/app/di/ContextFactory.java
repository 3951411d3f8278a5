/*
 * Hands out the Context from an AppModule; get() delegates to the static provideContext, which
 * throws NullPointerException if module.provideContext() returns null.
 */
package app.di;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ContextFactory implements Provider {


	/**
	 * Module passed in at construction and reused by every get().
	 */
	public final AppModule component;

	public ContextFactory(AppModule component) {
		this.component = component;
	}

	public static ContextFactory create(AppModule module) {
		return new ContextFactory(module);
	}

	public static Context provideContext(AppModule module) {
		return Preconditions.checkNotNullFromProvides(module.provideContext());
	}

	@Override
	public Context get() {
		return provideContext(this.component);
	}
}
