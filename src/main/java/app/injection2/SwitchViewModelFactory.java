/*
 * newInstance and get() build a new SwitchViewModel on each call. The factory itself is shared
 * through SingletonHolder, whose instance is created when that holder class is first initialized.
 */
package app.injection2;

import javax.inject.Provider;

public final class SwitchViewModelFactory implements Provider {
  public static SwitchViewModelFactory getInstance() {
    return SwitchViewModelFactory.SingletonHolder.getInstance();
  }

  public static SwitchViewModel newInstance() {
    return new SwitchViewModel();
  }

  @Override
  public SwitchViewModel get() {
    return newInstance();
  }

  public abstract static class SingletonHolder {
    public static final SwitchViewModelFactory instance = new SwitchViewModelFactory();

    public static SwitchViewModelFactory getInstance() {
      return instance;
    }
  }
}
