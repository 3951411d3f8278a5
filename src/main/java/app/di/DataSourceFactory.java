package app.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import scope.AppScope;

/**
 * Delegates to the held AppModule instance. A null module throws NullPointerException at get(),
 * not at construction.
 */
public final class DataSourceFactory implements Provider {


	public final AppModule component;

	public DataSourceFactory(AppModule component) {
		this.component = component;
	}

	public static DataSourceFactory create(AppModule module) {
		return new DataSourceFactory(module);
	}

	public static AppScope provideDataSource(AppModule module) {
		return (AppScope)Preconditions.checkNotNullFromProvides(module.provideAppScope());
	}

	@Override
	public AppScope get() {
		return provideDataSource(this.component);
	}
}
