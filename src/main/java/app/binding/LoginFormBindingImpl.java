/*
 * Two-way binds the login form's email and password inputs to AuthViewModel's sign-up LiveData,
 * and makes the button call viewModel.signUp(). setViewModel() sets a dirty bit and requests a
 * rebind. executeBindings() then reads both LiveData, registers them as local fields 0 and 1 so
 * that later value changes come back through onFieldChange() as more dirty bits, and pushes their
 * strings into the inputs. Going the other way, the two InverseBindingListeners copy typed text
 * into the same LiveData. Dirty bits are 0x1 for the email value, 0x2 for the password value, 0x4
 * for the view model and 0x8 for a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;

public class LoginFormBindingImpl extends LoginFormBinding2 implements ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;
    static {
        // Only views without binding expressions are found by id, in slots 4 to 6; slots 0 to 3
        // are the tagged bound views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.layout_email, 4);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.layout_password, 5);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.labelPrivacyPolicy, 6);
    }
    // views
    public final android.widget.ScrollView scrollView;
    // listeners
    public final android.view.View.OnClickListener loginClickListener;

    public LoginFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots, indexes 0 to 6, the highest index read by the long constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LoginFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 matches the local field ids in onFieldChange: 0 for email and 1 for password.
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
        // The ScrollView root, slot 0, is held only by this class because the base class has no
        // field for it.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.passwordInput.setTag(null);
        setRootTag(root);
        // listeners
        loginClickListener = new ClickHandler(this, 1);
        // Runs after the click listener and the text watchers exist, so the first pass can attach
        // them.
        invalidateAll();
    }

    /**
     * @return true if the binding had to be invalidated, false otherwise
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the email field passed to updateLiveDataRegistration(0, ...); 1 is the password field
                // passed to updateLiveDataRegistration(1, ...).
                return onChangeEmail((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangePassword((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the email dirty and asks for invalidation; any other id is ignored.
     */
    public boolean onChangeEmail(androidx.lifecycle.MutableLiveData emailViewModelSignUpEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeEmail, with bit 0x2 for the password.
     */
    public boolean onChangePassword(androidx.lifecycle.MutableLiveData emailViewModelSignUpPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x8 alone; 0x8 is in every mask tested in
            // executeBindings(), so one pass refreshes both texts, the watchers and the listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * @return is any variable modified
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 17 is the viewModel id, the same one setViewModel passes to notifyPropertyChanged(17).
        if (17 == variableId) {
            setViewModel((account.ui.AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(account.ui.AuthViewModel viewModel) {
        // The field is written before the bit is set and the rebind requested, so the pass that
        // follows reads the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that lands during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String emailViewModelSignUpEmailJavaLangString = null;
        java.lang.String emailViewModelSignUpPasswordJavaLangString = null;
        account.ui.AuthViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData emailViewModelSignUpEmail = null;
        androidx.lifecycle.LiveData emailViewModelSignUpPassword = null;

        // 0xd is 0x8, 0x4 and 0x1, meaning a full rebind, a new view model or a new email value.
        // For example, setViewModel() alone leaves 0x4, which passes both this test and the 0xe
        // one, so both fields are read again.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.signUpEmail
                    emailViewModelSignUpEmail = viewModel.getSignUpEmail();
                }
                // Called even with null, so local field 0 follows the current view model's email
                // LiveData, or none.
                updateLiveDataRegistration(0, emailViewModelSignUpEmail);


                if (emailViewModelSignUpEmail != null) {
                    // read viewModel.signUpEmail's value
                    emailViewModelSignUpEmailJavaLangString = (java.lang.String) emailViewModelSignUpEmail.getValue();
                }
        }
        // 0xe is 0x8, 0x4 and 0x2, the password counterpart of the email test above.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.signUpPassword
                    emailViewModelSignUpPassword = viewModel.getSignUpPassword();
                }
                updateLiveDataRegistration(1, emailViewModelSignUpPassword);


                if (emailViewModelSignUpPassword != null) {
                    // read viewModel.signUpPassword's value
                    emailViewModelSignUpPasswordJavaLangString = (java.lang.String) emailViewModelSignUpPassword.getValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Done only under 0x8, which invalidateAll() sets, and never on ordinary field changes.
            this.loginButton.setOnClickListener(loginClickListener);
            // Only the after-change watcher is supplied; the before-change and on-change slots are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordTextWatcher);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the same mask as the read above, so the text is only written on a pass that has
            // just read it.
            TextViewBindingAdapter.setText(this.emailInput, emailViewModelSignUpEmailJavaLangString);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, emailViewModelSignUpPasswordJavaLangString);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        account.ui.AuthViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the click does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.signUp();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor's invalidateAll() schedules the pass that attaches it.
     */
    public androidx.databinding.InverseBindingListener emailTextWatcher
            = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of emailViewModelSignUpEmail's value
            //         is emailInput.getText().toString()
            String EmailInputGetTextToString = TextViewBindingAdapter.getTextString(emailInput);
            account.ui.AuthViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.getSignUpEmail
                androidx.lifecycle.MutableLiveData emailViewModelSignUpEmail = viewModel.getSignUpEmail();
                if (emailViewModelSignUpEmail != null) {
                    // When the LiveData is being observed, setting it calls onChangeEmail() with
                    // fieldId 0, which marks 0x1 and leads to a pass that writes the same text
                    // back into emailInput.
                    emailViewModelSignUpEmail.setValue(((java.lang.String) EmailInputGetTextToString));
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener passwordTextWatcher
            = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of emailViewModelSignUpPassword's value
            //         is passwordInput.getText().toString()
            String PasswordInputGetTextToString = TextViewBindingAdapter.getTextString(passwordInput);
            account.ui.AuthViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.getSignUpPassword
                androidx.lifecycle.MutableLiveData emailViewModelSignUpPassword = viewModel.getSignUpPassword();
                if (emailViewModelSignUpPassword != null) {
                    // Mirrors the email path: while observed, the new value comes back as bit 0x2
                    // and is written into passwordInput on the next pass.
                    emailViewModelSignUpPassword.setValue(((java.lang.String) PasswordInputGetTextToString));
                }
            }
        }
    };
}
