/*
 * Base binding for a row with a button, a title and an icon, tied to a keyboard settings view
 * model. A subclass locates the three views, passes them to the constructor, and implements
 * setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import keyboardsettings.KeyboardSettingsViewModel;

public abstract class ActionItemBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconView;
    public KeyboardSettingsViewModel viewModel;

    public ActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , TextView titleText
        , ImageView iconView
        ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconView = iconView;
    }
    /**
     * SetupKeyboardBinding implements this by storing the model, marking it dirty and requesting a
     * rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable KeyboardSettingsViewModel viewModel);
}
