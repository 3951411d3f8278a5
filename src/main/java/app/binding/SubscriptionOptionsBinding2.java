/*
 * Holds the views of a two-option layout, all final and set once by the constructor. These are two
 * MaterialButtons, an icon, a title and a divider for each option, and a badge icon. A
 * KeyboardViewModel sits in the public mViewModel field, and no setter is declared for it here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.keyboard.KeyboardViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class SubscriptionOptionsBinding2 extends ViewDataBinding {

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final TextView firstTitle;

  public final TextView secondTitle;

  public final ImageView badgeIcon;

  public final View firstDivider;

  public final View secondDivider;

  public KeyboardViewModel mViewModel;

  /**
   * Same-typed parameters such as the icons, titles and dividers are told apart only by position,
   * so swapped arguments compile but fill the wrong fields.
   */
  public SubscriptionOptionsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, MaterialButton secondaryButton, ImageView firstIcon,
      ImageView secondIcon, TextView firstTitle, TextView secondTitle, ImageView badgeIcon,
      View firstDivider, View secondDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.firstTitle = firstTitle;
    this.secondTitle = secondTitle;
    this.badgeIcon = badgeIcon;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }
}
