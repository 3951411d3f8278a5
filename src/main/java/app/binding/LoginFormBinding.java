/*
 * Holds typed references to a login form, along with a nested toolbar binding and an
 * app.account.AccountViewModel field. The form's views are an avatar, a submit button, a text
 * input with its layout, error and hint texts, a content frame and an overlay. The constructor
 * stores each argument in a final field right after ViewDataBinding is initialised, and only
 * viewModel stays assignable afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.account.AccountViewModel;

public abstract class LoginFormBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final FeatureToggleBinding toolbar;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final View overlay;
    /**
     * This is the same app.account.AccountViewModel type that ProfileBinding uses, not the
     * app.restore one held by AccountScreenBinding.
     */
    public AccountViewModel viewModel;

    public LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView avatarImage
        , Button submitButton
        , TextInputEditText inputField
        , TextView errorText
        , TextView hintText
        , TextInputLayout inputLayout
        , FeatureToggleBinding toolbar
        , FrameLayout contentFrame
        , View overlay
        ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.errorText = errorText;
        this.hintText = hintText;
        this.inputLayout = inputLayout;
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
        this.overlay = overlay;
    }
}
