package app.di;

import retrofit2.Retrofit;
import com.cynolor.grammatica.android.mood.api.MoodsApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * The static provideMoodsApi does the work; get() only supplies a Retrofit from the held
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

	public static MoodsApi provideMoodsApi(Retrofit retrofitClient) {
		return Preconditions.checkNotNullFromProvides(ApiUrls.Companion.provideMoodsApi(retrofitClient));
	}

	@Override
	public MoodsApi get() {
		return provideMoodsApi((Retrofit)this.provider.get());
	}
}
