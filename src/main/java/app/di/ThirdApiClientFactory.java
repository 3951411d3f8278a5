/*
 * Supplies the Retrofit built by ApiUrls.Companion.createDictionaryRetrofit; the static
 * provideThirdApiClient does the work, and get() only gathers its three arguments from the held
 * providers.
 */
package app.di;

import retrofit2.Converter;
import retrofit2.Retrofit;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import app.net.RetryCallAdapterFactory;
import dagger.internal.Preconditions;

/**
 * A third Retrofit binding from ApiUrls.Companion.thirdApiClient. It uses the same three
 * inputs as the others, and every get() rebuilds it.
 */
public final class ThirdApiClientFactory implements Provider {

	public final Provider firstProvider;

	public final Provider secondProvider;

	public final Provider thirdProvider;

	/**
	 * Position decides the cast in get(): whatever the parameter names say, the first provider
	 * must yield an OkHttpClient, the second a RetryCallAdapterFactory and the third a
	 * Converter.Factory, and a mismatch throws ClassCastException only when get() runs.
	 */
	public ThirdApiClientFactory(Provider networkConfigProvider, Provider retryCallAdapterFactoryProvider, Provider clientBuilderProvider) {
		this.firstProvider = networkConfigProvider;
		this.secondProvider = retryCallAdapterFactoryProvider;
		this.thirdProvider = clientBuilderProvider;
	}

	public static ThirdApiClientFactory create(Provider networkConfigProvider, Provider retryCallAdapterFactoryProvider, Provider clientBuilderProvider) {
		return new ThirdApiClientFactory(networkConfigProvider, retryCallAdapterFactoryProvider, clientBuilderProvider);
	}

	public static Retrofit provideThirdApiClient(OkHttpClient networkConfig, RetryCallAdapterFactory retryCallAdapterFactory, Converter.Factory clientBuilder) {
		// A null from createDictionaryRetrofit raises a NullPointerException.
		return Preconditions.checkNotNullFromProvides(ApiUrls.Companion.createDictionaryRetrofit(networkConfig, retryCallAdapterFactory, clientBuilder));
	}

	@Override
	public Retrofit get() {
		return provideThirdApiClient((OkHttpClient)this.firstProvider.get(), (RetryCallAdapterFactory)this.secondProvider.get(), (Converter.Factory)this.thirdProvider.get());
	}
}
