/*
 * Abstract holder for a mood selector layout. The constructor forwards the binding component, root
 * and observed field count to ViewDataBinding, then keeps the mood icon, synonym icon, background
 * image and an inner ConstraintLayout as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MoodSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView moodIcon;

  @NonNull
  public final ImageView backgroundMood;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView synonymIcon;

  /**
   * Three parameters are ImageViews, so their order must be kept to land each view in the right
   * field.
   */
  public MoodSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView moodIcon, ImageView backgroundMood, ConstraintLayout rootLayout,
      ImageView synonymIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moodIcon = moodIcon;
    this.backgroundMood = backgroundMood;
    this.rootLayout = rootLayout;
    this.synonymIcon = synonymIcon;
  }
}
