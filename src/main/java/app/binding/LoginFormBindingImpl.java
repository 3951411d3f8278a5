package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.adapters.TextBindingAdapter;
import app.callback.ClickHandler;

/**
 * Two-way binds the email and password fields to AuthViewModel. Dirty bits: 0x1 email LiveData,
 * 0x2 password LiveData, 0x4 viewModel, 0x8 full rebind.
 */
public class LoginFormBindingImpl extends LoginFormBinding2 implements ClickHandler.Listener {

    public static final ViewDataBinding.i_2 sIncludes = null;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 4 to 6 are found by id. Indexes 0 to 3 are the bound views whose tags are
        // cleared below.
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.layout_email, 4);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.layout_password, 5);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.labelPrivacyPolicy, 6);
    }
    // views
    public final android.widget.ScrollView scrollView;
    // listeners
    public final android.view.View.OnClickListener loginClickListener;

    public LoginFormBindingImpl(androidx.databinding.e_2 bindingComponent, View root) {
        // 7 covers bindings indexes 0 to 6.
        this(bindingComponent, root, ViewDataBinding.D(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LoginFormBindingImpl(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        // 2 matches the local field ids in E: 0 for email and 1 for password.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.EditText) bindings[2]
            );
        this.loginButton.setTag(null);
        this.emailInput.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.passwordInput.setTag(null);
        M(root);
        // listeners
        loginClickListener = new ClickHandler(this, 1);
        A();
    }

    /**
     * @return true if the binding had to be invalidated, false otherwise
     */
    @Override
    public boolean E(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the email field passed to P(0, ...); 1 is the password field
                // passed to P(1, ...).
                return onChangeEmail((androidx.lifecycle.a0_2) object, fieldId);
            case 1:
                return onChangePassword((androidx.lifecycle.a0_2) object, fieldId);
        }
        return false;
    }
    public boolean onChangeEmail(androidx.lifecycle.a0_2 emailViewModelSignUpEmail, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public boolean onChangePassword(androidx.lifecycle.a0_2 emailViewModelSignUpPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean y() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void A() {
        synchronized (this) {
            // Replaces all pending bits with 0x8. Because 0x8 is part of both 0xd and 0xe, both
            // texts and the listeners are applied.
            mDirtyFlags = 0x8L;
        }
        I();
    }

    /**
     * @return is any variable modified
     */
    @Override
    public boolean N(int variableId, Object variable)  {
        boolean variableSet = true;
        // 17 is the viewModel id, the same one setViewModel passes to e(17).
        if (17 == variableId) {
            setViewModel((account.ui.AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(account.ui.AuthViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 is in both 0xd and 0xe, so a new view model refreshes the email and password
            // text.
            mDirtyFlags |= 0x4L;
        }
        e(17);
        super.I();
    }

    @Override
    public void m() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving during this pass set flags
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String emailViewModelSignUpEmailJavaLangString = null;
        java.lang.String emailViewModelSignUpPasswordJavaLangString = null;
        account.ui.AuthViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData emailViewModelSignUpEmail = null;
        androidx.lifecycle.LiveData emailViewModelSignUpPassword = null;

        // 0xd = 0x1 | 0x4 | 0x8, meaning an email change, a new view model, or a full rebind. With
        // a null view model or LiveData, the text stays null.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.signUpEmail
                    emailViewModelSignUpEmail = viewModel.getSignUpEmail();
                }
                P(0, emailViewModelSignUpEmail);


                if (emailViewModelSignUpEmail != null) {
                    // read viewModel.signUpEmail's value
                    emailViewModelSignUpEmailJavaLangString = (java.lang.String) emailViewModelSignUpEmail.f();
                }
        }
        // 0xe = 0x2 | 0x4 | 0x8; the same rule applies to the password.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.signUpPassword
                    emailViewModelSignUpPassword = viewModel.getSignUpPassword();
                }
                P(1, emailViewModelSignUpPassword);


                if (emailViewModelSignUpPassword != null) {
                    // read viewModel.signUpPassword's value
                    emailViewModelSignUpPasswordJavaLangString = (java.lang.String) emailViewModelSignUpPassword.f();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Done only under 0x8, which A() sets, and never on ordinary field changes.
            this.loginButton.setOnClickListener(loginClickListener);
            TextBindingAdapter.addTextWatcher(this.emailInput, null, null, null, emailTextWatcher);
            TextBindingAdapter.addTextWatcher(this.passwordInput, null, null, null, passwordTextWatcher);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextBindingAdapter.setText(this.emailInput, emailViewModelSignUpEmailJavaLangString);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextBindingAdapter.setText(this.passwordInput, emailViewModelSignUpPasswordJavaLangString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        account.ui.AuthViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is not checked, because loginClickListener, created with id 1, is the only
        // ClickHandler here. signUp is skipped while no view model is set.
        if (viewModelJavaLangObjectNull) {


            viewModel.signUp();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    public androidx.databinding.g_2 emailTextWatcher
            = new androidx.databinding.g_2() {
        @Override
        public void a() {
            // Inverse of emailViewModelSignUpEmail's value
            //         is emailInput.getText().toString()
            String EmailInputGetTextToString = TextBindingAdapter.getText(emailInput);
            // The view model is read when the callback runs. Text typed before one is set, or
            // while getSignUpEmail returns null, is not passed on.
            account.ui.AuthViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.getSignUpEmail
                androidx.lifecycle.a0_2 emailViewModelSignUpEmail = viewModel.getSignUpEmail();
                if (emailViewModelSignUpEmail != null) {
                    emailViewModelSignUpEmail.p(((java.lang.String) EmailInputGetTextToString));
                }
            }
        }
    };
    public androidx.databinding.g_2 passwordTextWatcher
            = new androidx.databinding.g_2() {
        @Override
        public void a() {
            // Inverse of emailViewModelSignUpPassword's value
            //         is passwordInput.getText().toString()
            String PasswordInputGetTextToString = TextBindingAdapter.getText(passwordInput);
            // Same rule as the email watcher, applied to getSignUpPassword.
            account.ui.AuthViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.getSignUpPassword
                androidx.lifecycle.a0_2 emailViewModelSignUpPassword = viewModel.getSignUpPassword();
                if (emailViewModelSignUpPassword != null) {
                    emailViewModelSignUpPassword.p(((java.lang.String) PasswordInputGetTextToString));
                }
            }
        }
    };
}
