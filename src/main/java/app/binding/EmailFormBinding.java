/*
 * Holds the views of the email confirmation layout and an AccountViewModel for a concrete binding
 * subclass. The subclass maps the views and passes them up in a fixed constructor order. Every
 * final field is filled once there and read later to update text, enabled state and listeners.
 * mViewModel is written by the subclass's setViewModel and read at bind time and click time.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.account.AccountViewModel;

public abstract class EmailFormBinding extends ViewDataBinding {

    public final android.widget.LinearLayout bottomLayout;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final android.widget.TextView confirmDescription;
    public final android.widget.TextView confirmTitle;
    public final androidx.cardview.widget.CardView confirmationCardview;
    public final android.widget.LinearLayout confirmationLayout;
    public final android.widget.TextView description;
    public final com.google.android.material.textfield.TextInputEditText email;
    public final ImageView itranslateProHeaderImageview;
    public final com.google.android.material.textfield.TextInputLayout layoutEmail;
    public final android.view.View spacerView;

    /**
     * Stays null until a subclass sets it; EmailConfirmationBinding checks it for null before each
     * use.
     */
    public AccountViewModel mViewModel;

    public EmailFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout bottomLayout
        , Button primaryButton
        , Button secondaryButton
        , android.widget.TextView confirmDescription
        , android.widget.TextView confirmTitle
        , androidx.cardview.widget.CardView confirmationCardview
        , android.widget.LinearLayout confirmationLayout
        , android.widget.TextView description
        , com.google.android.material.textfield.TextInputEditText email
        , ImageView itranslateProHeaderImageview
        , com.google.android.material.textfield.TextInputLayout layoutEmail
        , android.view.View spacerView
    ) {
        // The local field count is the number of observable slots the base class reserves for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.confirmDescription = confirmDescription;
        this.confirmTitle = confirmTitle;
        this.confirmationCardview = confirmationCardview;
        this.confirmationLayout = confirmationLayout;
        this.description = description;
        this.email = email;
        this.itranslateProHeaderImageview = itranslateProHeaderImageview;
        this.layoutEmail = layoutEmail;
        this.spacerView = spacerView;
    }

}
