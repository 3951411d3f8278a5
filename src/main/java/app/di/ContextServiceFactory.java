/*
 * Produces an EmojiRepository by passing a Context from the held provider to
 * AppModule.provideStorageManager.
 */
package app.di;

import android.content.Context;
import app.emoji.EmojiRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ContextServiceFactory implements Provider {


	public final AppModule component;

	/**
	 * Raw provider whose value get() casts to Context; any other type fails there with
	 * ClassCastException.
	 */
	public final Provider provider;

	public ContextServiceFactory(AppModule component, Provider contextProvider) {
		this.component = component;
		this.provider = contextProvider;
	}

	public static ContextServiceFactory create(AppModule module, Provider contextProvider) {
		return new ContextServiceFactory(module, contextProvider);
	}

	public static EmojiRepository provideContextService(AppModule module, Context context) {
		// A null from provideStorageManager is rejected with a NullPointerException.
		return Preconditions.checkNotNullFromProvides(module.provideStorageManager(context));
	}

	@Override
	public EmojiRepository get() {
		return provideContextService(this.component, (Context)this.provider.get());
	}
}
