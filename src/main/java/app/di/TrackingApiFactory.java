package app.di;

import retrofit2.Retrofit;
import com.cynolor.appkit.tracking.backendtrackingapi.TrackingApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * TrackingApi comes from the Retrofit provider; every get() calls ApiUrls anew, with no
 * caching in this class.
 */
public final class TrackingApiFactory implements Provider {


	public final Provider provider;

	public TrackingApiFactory(Provider retrofitClientProvider) {
		this.provider = retrofitClientProvider;
	}

	public static TrackingApiFactory create(Provider retrofitClientProvider) {
		return new TrackingApiFactory(retrofitClientProvider);
	}

	public static TrackingApi provideTrackingApi(Retrofit retrofitClient) {
		return Preconditions.checkNotNullFromProvides(ApiUrls.Companion.provideTrackingApi(retrofitClient));
	}

	@Override
	public TrackingApi get() {
		return provideTrackingApi((Retrofit)this.provider.get());
	}
}
