/*
 * Declares the views of a toggle row (container, icon, switch and title) and the five values a
 * subclass binds into them, with one abstract setter per value so callers can assign each one
 * independently.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public abstract class FeatureToggleBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final Switch toggleSwitch;
    public final TextView titleView;
    /**
     * These hold the last values handed to the setters; the implementing class reads them when it
     * applies bindings, not when they are set.
     */
    public int mTintColor;
    public LiveData<Boolean> mChecked;
    public Drawable mIcon;
    /**
     * Invoked with no arguments when the row is clicked.
     */
    public kotlin.jvm.functions.Function0 mOnClickAction;
    public String mTitle;

    public FeatureToggleBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ImageView iconView, Switch toggleSwitch, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.toggleSwitch = toggleSwitch;
        this.titleView = titleView;
    }

    public abstract void setOnClickAction(kotlin.jvm.functions.Function0 onClickAction);

    public abstract void setIcon(Drawable icon);

    public abstract void setChecked(LiveData<Boolean> checked);

    public abstract void setTintColor(int tintColor);

    public abstract void setTitle(String title);

}
