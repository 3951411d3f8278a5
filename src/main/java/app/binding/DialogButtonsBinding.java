/*
 * Keeps references to the primary and secondary material buttons and the title and message text of
 * a dialog layout, for a subclass to populate after view mapping. The constructor forwards
 * component, root and observed-field count to the base class, then stores the four views in final
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DialogButtonsBinding extends ViewDataBinding {


    // views
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;

    public DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton primaryButton
        , MaterialButton secondaryButton
        , TextView titleText
        , TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

}
