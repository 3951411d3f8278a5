package app.di;

import apiclient.HttpClientFactory;
import apiclient.RetrofitClient;
import http.NetworkConfig;
import inject.Provider;
import app.net.RetryCallAdapterFactory;
import preconditions.Preconditions;

/**
 * A fourth RetrofitClient binding built by ApiUrls.Companion.fourthApiClient. No result is held,
 * so the client is recreated on each get().
 */
public final class FourthApiClientFactory implements Provider {

	public final Provider firstProvider;

	public final Provider secondProvider;

	public final Provider thirdProvider;

	/**
	 * Argument order must match the casts in get(): network config, retry adapter, client builder.
	 * Swapping them compiles and then throws ClassCastException.
	 */
	public FourthApiClientFactory(Provider networkConfigProvider, Provider retryCallAdapterFactoryProvider, Provider clientBuilderProvider) {
		this.firstProvider = networkConfigProvider;
		this.secondProvider = retryCallAdapterFactoryProvider;
		this.thirdProvider = clientBuilderProvider;
	}

	public static FourthApiClientFactory create(Provider networkConfigProvider, Provider retryCallAdapterFactoryProvider, Provider clientBuilderProvider) {
		return new FourthApiClientFactory(networkConfigProvider, retryCallAdapterFactoryProvider, clientBuilderProvider);
	}

	public static RetrofitClient provideFourthApiClient(NetworkConfig networkConfig, RetryCallAdapterFactory retryCallAdapterFactory, HttpClientFactory.ClientBuilder clientBuilder) {
		return (RetrofitClient)Preconditions.checkNotNullFromProvides(ApiUrls.Companion.fourthApiClient(networkConfig, retryCallAdapterFactory, clientBuilder));
	}

	@Override
	public RetrofitClient get() {
		return provideFourthApiClient((NetworkConfig)this.firstProvider.get(), (RetryCallAdapterFactory)this.secondProvider.get(), (HttpClientFactory.ClientBuilder)this.thirdProvider.get());
	}
}
