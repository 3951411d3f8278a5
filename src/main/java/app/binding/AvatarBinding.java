package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import feature.FeatureViewModel;

/**
 * Holds one icon view and an mState field of type FeatureViewModel, set through the abstract
 * setState.
 */
public abstract class AvatarBinding extends ViewDataBinding {
    public final ImageView icon;
    public FeatureViewModel mState;

    public AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    public abstract void setState(FeatureViewModel state);

}
