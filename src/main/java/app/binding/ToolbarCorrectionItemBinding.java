/*
 * Declares the views of a correction row in a toolbar: action buttons, suggestion and description
 * text, background views and an included confirmation sub-binding. It also declares a bindable
 * correction item model. Static inflate methods build the row from a fixed layout resource,
 * optionally into a parent, and return the binding cast to this type. The model is supplied
 * through the abstract setViewModel, so the concrete subclass can schedule a refresh. The
 * constructor forwards component, root and observed-field count to the base class, then stores
 * each view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public abstract class ToolbarCorrectionItemBinding extends ViewDataBinding {


    // views
    @NonNull
    public final ImageButton spellingButton;
    @NonNull
    public final ImageButton approveButton;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final View backgroundSpacingView;
    @NonNull
    public final TextView suggestionText;
    @NonNull
    public final ImageView buttonsBackground;
    @NonNull
    public final ImageButton denyButton;
    /**
     * The confirmation row is a nested binding rather than a view, so it has its own refresh
     * cycle, which the subclass drives.
     */
    @NonNull
    public final ConfirmationBaseBinding confirmationItem;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final View itemClickArea;
    // variables
    @Bindable
    public app.correction.CorrectionItem mViewModel;

    public ToolbarCorrectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton spellingButton
        , ImageButton approveButton
        , View backgroundView
        , View backgroundSpacingView
        , TextView suggestionText
        , ImageView buttonsBackground
        , ImageButton denyButton
        , ConfirmationBaseBinding confirmationItem
        , TextView descriptionText
        , View itemClickArea
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spellingButton = spellingButton;
        this.approveButton = approveButton;
        this.backgroundView = backgroundView;
        this.backgroundSpacingView = backgroundSpacingView;
        this.suggestionText = suggestionText;
        this.buttonsBackground = buttonsBackground;
        this.denyButton = denyButton;
        this.confirmationItem = confirmationItem;
        this.descriptionText = descriptionText;
        this.itemClickArea = itemClickArea;
    }
    public abstract void setViewModel(@Nullable app.correction.CorrectionItem viewModel);

    @NonNull
    public static ToolbarCorrectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component lookup result is dropped, and null is passed on as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    @NonNull
    public static ToolbarCorrectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When root is given, it supplies layout parameters for the row's root; attachToRoot
        // decides whether the row is added to it immediately.
        return (ToolbarCorrectionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.toolbar_item_correction, root, attachToRoot, bindingComponent);
    }

}
