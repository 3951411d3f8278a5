package app.di;

import apiclient.RetrofitClient;
import com.cynolor.grammatica.android.mood.api.MoodsApi;
import inject.Provider;
import preconditions.Preconditions;

/**
 * The static provideMoodsApi does the work; get() only supplies a RetrofitClient from the held
 * provider and keeps nothing.
 */
public final class MoodsApiFactory implements Provider {


	public final Provider provider;

	public MoodsApiFactory(Provider retrofitClientProvider) {
		this.provider = retrofitClientProvider;
	}

	public static MoodsApiFactory create(Provider retrofitClientProvider) {
		return new MoodsApiFactory(retrofitClientProvider);
	}

	public static MoodsApi provideMoodsApi(RetrofitClient retrofitClient) {
		return (MoodsApi)Preconditions.checkNotNullFromProvides(ApiUrls.Companion.moodsApi(retrofitClient));
	}

	@Override
	public MoodsApi get() {
		return provideMoodsApi((RetrofitClient)this.provider.get());
	}
}
