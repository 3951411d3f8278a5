/*
 * Declares the view fields of a keyboard settings screen together with a bindable keyboard
 * settings view model, and leaves the model setter abstract for a concrete subclass. The
 * constructor forwards component, root view and observed-field count to the base class, then
 * stores the ten views. The fields are final, so the same view instances serve every later
 * refresh. Code that holds only this abstract type sets the model through setViewModel, which lets
 * the subclass mark its state dirty and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class KeyboardSettingsBinding extends ViewDataBinding {


    // views
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView keyboardDescription;
    @NonNull
    public final TextView tutorialDescription;
    @NonNull
    public final ImageView keyboardIcon;
    @NonNull
    public final RecyclerView languageList;
    @NonNull
    public final ConstraintLayout statusLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView languagesTitle;
    @NonNull
    public final TextView tutorialTitle;
    // variables
    @Bindable
    public keyboardsettings.KeyboardSettingsViewModel mViewModel;

    public KeyboardSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button primaryButton
        , Button secondaryButton
        , TextView keyboardDescription
        , TextView tutorialDescription
        , ImageView keyboardIcon
        , RecyclerView languageList
        , ConstraintLayout statusLayout
        , TextView statusText
        , TextView languagesTitle
        , TextView tutorialTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.keyboardDescription = keyboardDescription;
        this.tutorialDescription = tutorialDescription;
        this.keyboardIcon = keyboardIcon;
        this.languageList = languageList;
        this.statusLayout = statusLayout;
        this.statusText = statusText;
        this.languagesTitle = languagesTitle;
        this.tutorialTitle = tutorialTitle;
    }
    /**
     * Implementations store the model, flag it dirty and schedule a rebind; a null model is
     * accepted.
     */
    public abstract void setViewModel(@Nullable keyboardsettings.KeyboardSettingsViewModel viewModel);

}
