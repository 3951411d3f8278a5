/*
 * Supplies a Retrofit from ApiUrls.Companion.createHubRetrofit, fed by an OkHttpClient, a
 * RetryCallAdapterFactory and a Converter.Factory taken from three raw providers. get() casts
 * these values and forwards them to the static provideFourthApiClient, which callers that already
 * hold the three values can use directly.
 */
package app.di;

import retrofit2.Converter;
import retrofit2.Retrofit;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import app.net.RetryCallAdapterFactory;
import dagger.internal.Preconditions;

/**
 * A fourth Retrofit binding built by ApiUrls.Companion.fourthApiClient. No result is held,
 * so the client is recreated on each get().
 */
public final class FourthApiClientFactory implements Provider {

	public final Provider firstProvider;

	public final Provider secondProvider;

	public final Provider thirdProvider;

	/**
	 * Argument order fixes which provider is cast to which type: the first to OkHttpClient, the
	 * second to RetryCallAdapterFactory and the third to Converter.Factory; swapping them compiles
	 * but fails at get().
	 */
	public FourthApiClientFactory(Provider networkConfigProvider, Provider retryCallAdapterFactoryProvider, Provider clientBuilderProvider) {
		this.firstProvider = networkConfigProvider;
		this.secondProvider = retryCallAdapterFactoryProvider;
		this.thirdProvider = clientBuilderProvider;
	}

	public static FourthApiClientFactory create(Provider networkConfigProvider, Provider retryCallAdapterFactoryProvider, Provider clientBuilderProvider) {
		return new FourthApiClientFactory(networkConfigProvider, retryCallAdapterFactoryProvider, clientBuilderProvider);
	}

	public static Retrofit provideFourthApiClient(OkHttpClient networkConfig, RetryCallAdapterFactory retryCallAdapterFactory, Converter.Factory clientBuilder) {
		// A null from createHubRetrofit becomes a NullPointerException.
		return Preconditions.checkNotNullFromProvides(ApiUrls.Companion.createHubRetrofit(networkConfig, retryCallAdapterFactory, clientBuilder));
	}

	@Override
	public Retrofit get() {
		return provideFourthApiClient((OkHttpClient)this.firstProvider.get(), (RetryCallAdapterFactory)this.secondProvider.get(), (Converter.Factory)this.thirdProvider.get());
	}
}
