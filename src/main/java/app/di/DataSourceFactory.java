/*
 * Supplies a CoroutineScope from AppModule.provideAppScope(); the class stores nothing but the
 * module, so each get() calls the module again.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class DataSourceFactory implements Provider {


	public final AppModule component;

	public DataSourceFactory(AppModule component) {
		this.component = component;
	}

	public static DataSourceFactory create(AppModule module) {
		return new DataSourceFactory(module);
	}

	public static CoroutineScope provideDataSource(AppModule module) {
		// A null scope from the module raises a NullPointerException here.
		return Preconditions.checkNotNullFromProvides(module.provideAppScope());
	}

	@Override
	public CoroutineScope get() {
		return provideDataSource(this.component);
	}
}
