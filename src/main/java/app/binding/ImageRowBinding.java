/*
 * Holds the views of a row with an icon on each side of a ConstraintLayout; it binds no variables
 * and only stores the views passed to its constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBinding extends ViewDataBinding {
    public final ImageView startIcon;
    public final ConstraintLayout rootLayout;
    public final ImageView endIcon;

    public ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView startIcon, ConstraintLayout rootLayout, ImageView endIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startIcon = startIcon;
        this.rootLayout = rootLayout;
        this.endIcon = endIcon;
    }

}
