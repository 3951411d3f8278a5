/*
 * Holds typed references to the views of one layout: three image views, three text views, two
 * progress bars, two constraint groups, a list, a divider and two nested bindings for included
 * layouts. The constructor only stores what it is given and binds nothing; subclasses find the
 * views and pass them in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentBinding2 extends ViewDataBinding {

  @NonNull
  public final ImageView moodIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar cancelledView;

  /**
   * A Group switches the visibility of all the views it references together.
   */
  @NonNull
  public final Group moodContentGroup;

  @NonNull
  public final RecyclerView moodsList;

  /**
   * Nested binding for an included layout; that layout's views are reached through it rather than
   * directly from this class.
   */
  @NonNull
  public final DialogButtonsBinding2 promptBinding;

  @NonNull
  public final TextView moodPercentage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar moodProgress;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final DialogActionsBinding messageBinding;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View divider;

  @NonNull
  public final Group titleGroup;

  public ContentBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView moodIcon, TextView titleText, ProgressBar cancelledView, Group moodContentGroup,
      RecyclerView moodsList, DialogButtonsBinding2 promptBinding, TextView moodPercentage,
      ImageView iconImage, ProgressBar moodProgress, ImageView closeImage,
      DialogActionsBinding messageBinding, TextView emptyText, View divider, Group titleGroup) {
    // _localFieldCount sizes the base class's table of observed objects, which subclasses address
    // by ids starting at zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.moodIcon = moodIcon;
    this.titleText = titleText;
    this.cancelledView = cancelledView;
    this.moodContentGroup = moodContentGroup;
    this.moodsList = moodsList;
    this.promptBinding = promptBinding;
    this.moodPercentage = moodPercentage;
    this.iconImage = iconImage;
    this.moodProgress = moodProgress;
    this.closeImage = closeImage;
    this.messageBinding = messageBinding;
    this.emptyText = emptyText;
    this.divider = divider;
    this.titleGroup = titleGroup;
  }
}
