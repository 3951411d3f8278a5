/*
 * Abstract binding for a layout of four SMImageButton views held as final fields, with one
 * SettingsViewModel variable that a concrete subclass sets through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.views.SMImageButton;
import settings.SettingsViewModel;

public abstract class ImageButtonsBinding extends ViewDataBinding {

    // views
    public final SMImageButton firstButton;
    public final SMImageButton secondButton;
    public final SMImageButton thirdButton;
    public final SMImageButton fourthButton;

    // variables
    public SettingsViewModel viewModel;

    /**
     * Keeps the four buttons in the order passed; localFieldCount is handed to ViewDataBinding to
     * size its observed-field table.
     */
    public ImageButtonsBinding(Object bindingComponent, View root, int localFieldCount, SMImageButton firstButton, SMImageButton secondButton, SMImageButton thirdButton, SMImageButton fourthButton) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    public abstract void setViewModel(SettingsViewModel viewModel);

}
