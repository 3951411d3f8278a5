/*
 * Abstract binding for a toolbar button that holds the button's background image and a
 * KeyboardViewModel, which subclasses set through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.keyboard.KeyboardViewModel;

public abstract class ToolbarItemButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  /**
   * Set by the subclass's setViewModel and null until then.
   */
  public KeyboardViewModel viewModel;

  public ToolbarItemButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
  }

  public abstract void setViewModel(@Nullable KeyboardViewModel viewModel);
}
