/*
 * Abstract data-binding base that holds a button and a title text view. A concrete subclass
 * supplies both to the constructor, which passes the component, root and observed-field count to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class CardActionBinding extends ViewDataBinding {
  public final MaterialButton actionButton;

  public final TextView titleText;

  public CardActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
  }
}
