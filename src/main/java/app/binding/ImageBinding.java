/*
 * Abstract binding that holds one ImageView plus a KeyboardViewModel field. The field has no
 * setter in this class.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.keyboard.KeyboardViewModel;

public abstract class ImageBinding extends ViewDataBinding {

    public final ImageView imageView;
    public KeyboardViewModel viewModel;

    public ImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ImageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = ImageView;
    }
}
