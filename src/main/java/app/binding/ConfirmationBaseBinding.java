/*
 * Holds the three views of a confirmation layout (a background image, an icon and a text) as final
 * fields, set once after ViewDataBinding is initialised. ConfirmationBinding supplies them from
 * its mapped view array.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmationBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView textView;

    public ConfirmationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backgroundView
        , ImageView iconView
        , TextView textView
        ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.iconView = iconView;
        this.textView = textView;
    }
}
