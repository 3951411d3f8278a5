/*
 * Abstract binding for a ring-shaped icon layout that holds two image views and their constraint
 * root; the constructor only stores the views a subclass finds, in the order background, root,
 * outer ring.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconBackground;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView outerRing;

  public BaseIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconBackground, ConstraintLayout rootLayout, ImageView outerRing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconBackground = iconBackground;
    this.rootLayout = rootLayout;
    this.outerRing = outerRing;
  }
}
