/*
 * Creates a TutorialViewModel from an Application: get() resolves the stored provider, casts its
 * result to Application and passes it to newSessionHolder(), producing a new view model per call.
 */
package keyboard.viewmodel;

import android.app.Application;

import javax.inject.Provider;

public final class SessionPresenterFactory implements Provider {
  public final Provider applicationProvider;

  public SessionPresenterFactory(Provider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TutorialViewModel get() {
    return newSessionHolder((Application) applicationProvider.get());
  }

  public static SessionPresenterFactory create(Provider applicationProvider) {
    return new SessionPresenterFactory(applicationProvider);
  }

  /**
   * Skips the provider when an Application is already at hand.
   */
  public static TutorialViewModel newSessionHolder(Application application) {
    return new TutorialViewModel(application);
  }
}
