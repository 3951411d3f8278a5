/*
 * Abstract binding that keeps a single image view, the translate icon, which a subclass finds in
 * its layout and passes to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView translateIcon;

  public BaseImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView translateIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.translateIcon = translateIcon;
  }
}
