/*
 * Exposes the Application held by an AppModule through the Provider interface, and each get()
 * calls module.provideApplication() again.
 */
package app.di;

import android.app.Application;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Provider {


	public final AppModule component;

	public ApplicationFactory(AppModule component) {
		this.component = component;
	}

	public static ApplicationFactory create(AppModule module) {
		return new ApplicationFactory(module);
	}

	public static Application provideApplication(AppModule module) {
		// Throws NullPointerException if the module returns null, rather than passing the null on.
		return Preconditions.checkNotNullFromProvides(module.provideApplication());
	}

	@Override
	public Application get() {
		return provideApplication(this.component);
	}
}
