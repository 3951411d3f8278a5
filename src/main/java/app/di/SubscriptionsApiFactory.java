package app.di;

import retrofit2.Retrofit;
import com.cynolor.subscriptionkit.purchase.api.SubscriptionsApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * SubscriptionsApi is built from the injected Retrofit. No instance is kept here, so which
 * client is used depends on the provider's own scoping.
 */
public final class SubscriptionsApiFactory implements Provider {


	public final Provider provider;

	public SubscriptionsApiFactory(Provider retrofitClientProvider) {
		this.provider = retrofitClientProvider;
	}

	public static SubscriptionsApiFactory create(Provider retrofitClientProvider) {
		return new SubscriptionsApiFactory(retrofitClientProvider);
	}

	public static SubscriptionsApi provideSubscriptionsApi(Retrofit retrofitClient) {
		return (SubscriptionsApi)Preconditions.checkNotNullFromProvides(ApiUrls.Companion.provideSubscriptionsApi(retrofitClient));
	}

	@Override
	public SubscriptionsApi get() {
		return provideSubscriptionsApi((Retrofit)this.provider.get());
	}
}
