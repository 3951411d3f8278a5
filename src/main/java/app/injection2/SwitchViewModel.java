/*
 * Holds one observable flag that starts as true in every new instance.
 */
package app.injection2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SwitchViewModel extends ViewModel {
  public final MutableLiveData enabled = new MutableLiveData(Boolean.TRUE);

  public final MutableLiveData getEnabled() {
    return this.enabled;
  }
}
