/*
 * Declares a typed holder for a text input form. A subclass passes in the root and five child
 * views, which are kept in final fields, and the class also holds a nullable AuthViewModel slot.
 * Variable handling and rebinding are left to a concrete ViewDataBinding subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import account.ui.AuthViewModel;

public abstract class TextInputBinding extends ViewDataBinding {

    public TextInputBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
, @NonNull Button submitButton
, @NonNull TextInputEditText inputField
, @NonNull TextView helperText
, @NonNull TextInputLayout inputLayout
, @NonNull TextView counterText
) {
        // localFieldCount goes unchanged to ViewDataBinding to size its table of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.helperText = helperText;
        this.inputLayout = inputLayout;
        this.counterText = counterText;
    }

    /**
     * This field is mutable and null until assigned. No setter or rebind request for it is
     * declared in this class.
     */
    @Nullable
    public AuthViewModel inputState;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextView counterText;
}
