package app.di;

import apiclient.RetrofitClient;
import com.cynolor.appkit.tracking.backendtrackingapi.TrackingApi;
import inject.Provider;
import preconditions.Preconditions;

/**
 * TrackingApi comes from the RetrofitClient provider; every get() calls ApiUrls anew, with no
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

	public static TrackingApi provideTrackingApi(RetrofitClient retrofitClient) {
		return (TrackingApi)Preconditions.checkNotNullFromProvides(ApiUrls.Companion.trackingApi(retrofitClient));
	}

	@Override
	public TrackingApi get() {
		return provideTrackingApi((RetrofitClient)this.provider.get());
	}
}
