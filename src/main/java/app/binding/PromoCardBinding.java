/*
 * Abstract binding for a promo card that holds two images, close and learn-more buttons, header
 * and body text and a spacer, all set once by the constructor, plus a model field for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.keyboard.KeyboardViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class PromoCardBinding extends ViewDataBinding {
  public final ImageView arrow;

  public final MaterialButton closeButton;

  public final MaterialButton learnMoreButton;

  public final TextView bodyText;

  public final TextView headerText;

  public final ImageView backgroundImage;

  public final View spacer;

  /**
   * Public and mutable; PromoCardDialogBinding writes it in setViewModel without scheduling a
   * rebind.
   */
  public KeyboardViewModel mViewModel;

  public PromoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, MaterialButton closeButton, MaterialButton learnMoreButton, TextView bodyText,
      TextView headerText, ImageView backgroundImage, View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.closeButton = closeButton;
    this.learnMoreButton = learnMoreButton;
    this.bodyText = bodyText;
    this.headerText = headerText;
    this.backgroundImage = backgroundImage;
    this.spacer = spacer;
  }
}
