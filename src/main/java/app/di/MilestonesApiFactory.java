package app.di;

import retrofit2.Retrofit;
import com.cynolor.appkit.tracking.milestonesapi.MilestonesApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds MilestonesApi from the Retrofit provider. The static provideMilestonesApi lets a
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

	public static MilestonesApi provideMilestonesApi(Retrofit retrofitClient) {
		return Preconditions.checkNotNullFromProvides(ApiUrls.Companion.provideMilestonesApi(retrofitClient));
	}

	@Override
	public MilestonesApi get() {
		return provideMilestonesApi((Retrofit)this.provider.get());
	}
}
