/*
 * Holds one icon view and a KeyboardViewModel field. Subclasses supply the view through the
 * constructor and must implement setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.keyboard.KeyboardViewModel;

public abstract class ImageButtonBinding extends ViewDataBinding {

    public final ImageView iconView;

    public KeyboardViewModel mViewModel;

    public ImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }

    public abstract void setViewModel(KeyboardViewModel viewModel);

}
