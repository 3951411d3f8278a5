package app.di;

import apiclient.RetrofitClient;
import com.cynolor.appkit.tracking.milestonesapi.MilestonesApi;
import inject.Provider;
import preconditions.Preconditions;

/**
 * Builds MilestonesApi from the RetrofitClient provider. The static provideMilestonesApi lets a
 * caller that already holds a client skip the provider.
 */
public final class MilestonesApiFactory implements Provider {


	public final Provider provider;

	public MilestonesApiFactory(Provider retrofitClientProvider) {
		this.provider = retrofitClientProvider;
	}

	public static MilestonesApiFactory create(Provider retrofitClientProvider) {
		return new MilestonesApiFactory(retrofitClientProvider);
	}

	public static MilestonesApi provideMilestonesApi(RetrofitClient retrofitClient) {
		return (MilestonesApi)Preconditions.checkNotNullFromProvides(ApiUrls.Companion.milestonesApi(retrofitClient));
	}

	@Override
	public MilestonesApi get() {
		return provideMilestonesApi((RetrofitClient)this.provider.get());
	}
}
