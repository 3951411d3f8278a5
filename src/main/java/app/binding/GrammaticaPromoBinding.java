/*
 * Abstract holder for a promotion panel layout. It holds close and learn-more buttons, header and
 * body text, several images and a spacer, plus a KeyboardViewModel slot. The constructor only
 * forwards the binding component, root and local field count to ViewDataBinding and stores each
 * view, so any binding behaviour belongs to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.keyboard.KeyboardViewModel;

public abstract class GrammaticaPromoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton learnMoreButton;

  @NonNull
  public final ImageView typerightIcon;

  @NonNull
  public final TextView labelHeader;

  @NonNull
  public final TextView labelBody;

  @NonNull
  public final ImageView grammaticaIcon;

  @NonNull
  public final View spacer;

  @NonNull
  public final ImageView mainBackground;

  /**
   * Not final and not set here, so the field stays null until it is assigned.
   */
  public KeyboardViewModel viewModel;

  /**
   * The views must be passed in a fixed order. Several share the ImageView or MaterialButton type,
   * so a reordered call would still compile but would put views in the wrong fields.
   */
  public GrammaticaPromoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, MaterialButton closeButton, MaterialButton learnMoreButton,
      ImageView typerightIcon, TextView labelHeader, TextView labelBody, ImageView grammaticaIcon,
      View spacer, ImageView mainBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.closeButton = closeButton;
    this.learnMoreButton = learnMoreButton;
    this.typerightIcon = typerightIcon;
    this.labelHeader = labelHeader;
    this.labelBody = labelBody;
    this.grammaticaIcon = grammaticaIcon;
    this.spacer = spacer;
    this.mainBackground = mainBackground;
  }
}
