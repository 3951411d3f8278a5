/*
 * Abstract binding for a two-line label layout that stores a title and a subtitle text view plus
 * two separator views, all passed by a subclass in the order title, divider, subtitle, underline.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View underline;

  public BaseLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, View divider, TextView subtitleText, View underline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.underline = underline;
  }
}
