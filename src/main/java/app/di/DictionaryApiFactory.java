package app.di;

import retrofit2.Retrofit;
import com.cynolor.grammatica.android.dictionary.api.DictionaryApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Each get() fetches a Retrofit and asks ApiUrls for a DictionaryApi; reuse of either
 * depends on scoping outside this class.
 */
public final class DictionaryApiFactory implements Provider {


	public final Provider provider;

	public DictionaryApiFactory(Provider retrofitClientProvider) {
		this.provider = retrofitClientProvider;
	}

	public static DictionaryApiFactory create(Provider retrofitClientProvider) {
		return new DictionaryApiFactory(retrofitClientProvider);
	}

	public static DictionaryApi provideDictionaryApi(Retrofit retrofitClient) {
		return Preconditions.checkNotNullFromProvides(ApiUrls.Companion.provideDictionaryApi(retrofitClient));
	}

	@Override
	public DictionaryApi get() {
		return provideDictionaryApi((Retrofit)this.provider.get());
	}
}
