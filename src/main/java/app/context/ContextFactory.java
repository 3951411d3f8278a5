/*
 * Supplies an AesCipher built from a Context: get() resolves the wrapped Provider, casts the
 * result to Context and hands it to provide(), which constructs a new cipher on every call.
 */
package app.context;

import android.content.Context;

import javax.inject.Provider;

public final class ContextFactory implements Provider {
  public final Provider contextProvider;

  public ContextFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AesCipher get() {
    return provide((Context) contextProvider.get());
  }

  public static ContextFactory create(Provider contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static AesCipher provide(Context context) {
    return new AesCipher(context);
  }
}
