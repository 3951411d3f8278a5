package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.keyboard.KeyboardViewModel;

/**
 * Holds one icon view and an mState field of type KeyboardViewModel, set through the abstract
 * setState.
 */
public abstract class AvatarBinding extends ViewDataBinding {
    public final ImageView icon;
    public KeyboardViewModel mState;

    public AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    public abstract void setState(KeyboardViewModel state);

}
