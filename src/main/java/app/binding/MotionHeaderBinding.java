/*
 * Abstract binding for a header built on a MotionLayout, with left, right and badge icons and a
 * Material title text held as final fields. Three bindable variables live in public fields: an
 * icon drawable, an integer display state and a title string. A concrete subclass implements their
 * setters.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class MotionHeaderBinding extends ViewDataBinding {
  
@NonNull
    public final ImageView leftIcon;
  
@NonNull
    public final ImageView rightIcon;
  
@NonNull
    public final MotionLayout motionRoot;
  
@NonNull
    public final ImageView badgeIcon;
  
@NonNull
    public final MaterialTextView titleView;
  
    public Drawable mIconDrawable;

    /**
     * Unlike the other two variables, this one is a primitive, so it defaults to 0 and cannot be
     * null.
     */
    public int mDisplayState;

    public String mTitleText;
  public MotionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView leftIcon, ImageView rightIcon, MotionLayout motionRoot, ImageView badgeIcon,
        MaterialTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.motionRoot = motionRoot;
    this.badgeIcon = badgeIcon;
    this.titleView = titleView;
  }
  public abstract void setIconDrawable(@Nullable Drawable iconDrawable);
  public abstract void setDisplayState(int displayState);
  public abstract void setTitleText(@Nullable String titleText);
}
