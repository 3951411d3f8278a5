/*
 * Holds final references to a badge layout's ConstraintLayout container and its two ImageViews,
 * outerRing and iconBackground, each assigned once in the constructor after the base
 * ViewDataBinding constructor runs; no variables are declared.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconBadgeBinding extends ViewDataBinding {

  public final ImageView iconBackground;

  public final ConstraintLayout container;

  public final ImageView outerRing;

  public IconBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconBackground, ConstraintLayout container, ImageView outerRing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconBackground = iconBackground;
    this.container = container;
    this.outerRing = outerRing;
  }
}
