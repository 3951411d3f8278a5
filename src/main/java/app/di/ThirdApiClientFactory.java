package app.di;

import apiclient.HttpClientFactory;
import apiclient.RetrofitClient;
import http.NetworkConfig;
import inject.Provider;
import app.net.RetryCallAdapterFactory;
import preconditions.Preconditions;

/**
 * A third RetrofitClient binding from ApiUrls.Companion.thirdApiClient. It uses the same three
 * inputs as the others, and every get() rebuilds it.
 */
public final class ThirdApiClientFactory implements Provider {

	public final Provider firstProvider;

	public final Provider secondProvider;

	public final Provider thirdProvider;

	/**
	 * The casts in get() assume network config, retry adapter, client builder in this order. Raw
	 * providers let a wrong order compile but fail on first get().
	 */
	public ThirdApiClientFactory(Provider networkConfigProvider, Provider retryCallAdapterFactoryProvider, Provider clientBuilderProvider) {
		this.firstProvider = networkConfigProvider;
		this.secondProvider = retryCallAdapterFactoryProvider;
		this.thirdProvider = clientBuilderProvider;
	}

	public static ThirdApiClientFactory create(Provider networkConfigProvider, Provider retryCallAdapterFactoryProvider, Provider clientBuilderProvider) {
		return new ThirdApiClientFactory(networkConfigProvider, retryCallAdapterFactoryProvider, clientBuilderProvider);
	}

	public static RetrofitClient provideThirdApiClient(NetworkConfig networkConfig, RetryCallAdapterFactory retryCallAdapterFactory, HttpClientFactory.ClientBuilder clientBuilder) {
		return (RetrofitClient)Preconditions.checkNotNullFromProvides(ApiUrls.Companion.thirdApiClient(networkConfig, retryCallAdapterFactory, clientBuilder));
	}

	@Override
	public RetrofitClient get() {
		return provideThirdApiClient((NetworkConfig)this.firstProvider.get(), (RetryCallAdapterFactory)this.secondProvider.get(), (HttpClientFactory.ClientBuilder)this.thirdProvider.get());
	}
}
