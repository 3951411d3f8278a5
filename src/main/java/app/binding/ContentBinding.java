/*
 * Abstract data-binding base that holds a nested ThreeImageBinding for an included layout and a
 * title text view, both handed in by a concrete subclass's constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
  public final ThreeImageBinding includedLayout;

  public final TextView titleText;

  public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ThreeImageBinding includedLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedLayout = includedLayout;
    this.titleText = titleText;
  }
}
