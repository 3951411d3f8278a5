/*
 * Abstract binding for a header layout that holds eighteen view references and two bindable
 * variables, a header model and a toolbar model, whose setters subclasses must supply. The
 * constructor only stores the views it is given. Nothing here reads the models, so any update of
 * the views comes from a subclass's setters and bindings.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.header.ZalriLioViewModel;
import app.toolbar.TrackableScreen;

public abstract class BaseHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final View divider;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View bottomDivider;

  @Bindable
  public ZalriLioViewModel headerModel;

  @Bindable
  public TrackableScreen toolbarModel;

  /**
   * Nine TextView parameters sit among the others in mixed order. A caller that swaps two of them
   * compiles and silently binds the wrong views, so match this order exactly.
   */
  public BaseHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, View divider, Button actionButton, TextView titleText,
      ConstraintLayout headerLayout, ImageView avatarImage, ImageView iconImage,
      TextView subtitleText, TextView captionText, TextView labelText, TextView hintText,
      ProgressBar progressBar, ImageButton closeButton, TextView badgeText, TextView counterText,
      TextView statusText, TextView footerText, View bottomDivider) {
    // localFieldCount is handed to the base class, which sizes its table of observed fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.divider = divider;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.progressBar = progressBar;
    this.closeButton = closeButton;
    this.badgeText = badgeText;
    this.counterText = counterText;
    this.statusText = statusText;
    this.footerText = footerText;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Both setters take null, so an implementation must accept clearing the model as well as
   * replacing it.
   */
  public abstract void setHeaderModel(@Nullable ZalriLioViewModel headerModel);

  public abstract void setToolbarModel(@Nullable TrackableScreen toolbarModel);
}
