/*
 * Abstract binding for a toolbar close icon. It keeps the ImageView and a KeyboardViewModel field
 * and leaves setViewModel to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.keyboard.KeyboardViewModel;

public abstract class ToolbarItemCloseIconBinding extends ViewDataBinding {
    public KeyboardViewModel viewModel;
    public final ImageView imageView;

    public ToolbarItemCloseIconBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    /**
     * A subclass decides how a new model reaches the icon.
     */
    public abstract void setViewModel(KeyboardViewModel viewModel);
}
