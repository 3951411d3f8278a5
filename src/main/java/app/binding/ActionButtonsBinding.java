/*
 * Declares a typed view holder for an action dialog layout. A subclass's constructor passes in the
 * root view and nine child views, and each is kept in a final field so callers reach it without a
 * lookup. The class also has a nullable KeyboardViewModel slot. It extends ViewDataBinding, so
 * dirty tracking and rebinding are left to a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.keyboard.KeyboardViewModel;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    /**
     * localFieldCount goes unchanged to ViewDataBinding, where it sizes the table of observable
     * fields the binding listens to. Each view argument is stored as given in the field of the
     * same name.
     */
    public ActionButtonsBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
, @NonNull ImageView iconView
, @NonNull MaterialButton positiveButton
, @NonNull MaterialButton negativeButton
, @NonNull ImageView closeIcon
, @NonNull TextView titleText
, @NonNull TextView messageText
, @NonNull ImageView illustration
, @NonNull View divider
, @NonNull ImageView arrowIcon
) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.messageText = messageText;
        this.illustration = illustration;
        this.divider = divider;
        this.arrowIcon = arrowIcon;
    }

    /**
     * Unlike the view fields, this field is mutable and starts null. Nothing in this class assigns
     * it or requests a rebind when it changes.
     */
    @Nullable
    public KeyboardViewModel dialectModel;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final MaterialButton positiveButton;

    @NonNull
    public final MaterialButton negativeButton;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ImageView illustration;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView arrowIcon;
}
