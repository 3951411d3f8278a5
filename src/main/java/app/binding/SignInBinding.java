/*
 * Binds a sign-in form using ten slots. Slot 0 is the root scroll view, slots 1 to 5 are two text
 * inputs, two buttons and a label, and slots 6 to 9 come from sViewsWithIds; all but the root go
 * to the superclass. executeBindings pushes loginEmail and loginPassword into the inputs and, on a
 * full rebind, attaches text watchers and click listeners. Edits return through emailAttrChanged
 * and passwordAttrChanged into the LiveData, and clicks reach onClick with a source id that
 * selects the view model call. The dirty bits are 0x1 for password data, 0x2 for email data, 0x4
 * for the view model and 0x8 for a full rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

/**
 * Sign-in form. Email and password are two-way bound to viewModel.loginEmail and loginPassword,
 * and three views forward clicks to the view model through onClick.
 */
public class SignInBinding extends ComposeLayoutBinding implements app.callback.ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no bound expressions are found by id and take slots 6 to 9; slots 0 to 5 hold the
     * root and the five bound views.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_sign_in, 6);
        sViewsWithIds.put(R.id.subtitle, 7);
        sViewsWithIds.put(R.id.layout_email, 8);
        sViewsWithIds.put(R.id.layout_password, 9);
    }
    /**
     * Every bit starts set; the constructor's invalidateAll replaces this with 0x8.
     */
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.ScrollView rootScrollView;
    /**
     * Each listener wraps this binding with a source id that onClick switches on: 3 for this one,
     * 1 for the password listener and 2 for sign-in.
     */
    public final android.view.View.OnClickListener emailClickListener;
    public final android.view.View.OnClickListener passwordClickListener;
    public final android.view.View.OnClickListener signInClickListener;

    public SignInBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public SignInBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the two LiveData fields registered in executeBindings.
        // Arguments follow the superclass order: slot 6, buttons 3 and 4, email input 1, label 5,
        // layouts 8 and 9, password input 2, then subtitle 7.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // The five bound views and the root drop the tags used to find them during mapping.
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.emailInput.setTag(null);
        this.emailLabel.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.passwordInput.setTag(null);
        setRootTag(root);
        // listeners
        emailClickListener = new app.callback.ClickHandler(this, 3);
        passwordClickListener = new app.callback.ClickHandler(this, 1);
        signInClickListener = new app.callback.ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches all three masks in executeBindings (0xd, 0xe and 0x8), so the
                // first pass reads both LiveData values and attaches every listener and watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted and cast to AuthViewModel; any other id returns false.
        if (17 == variableId) {
            setViewModel((account.ui.AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData that executeBindings registers from loginPassword, and
        // field 1 is the one from loginEmail. A password change therefore reaches
        // onChangeEmailText and sets 0x1, which the 0xd mask rereads as the password, and an email
        // change sets 0x2 for the 0xe mask.
        switch (localFieldId) {
            case 0 :
                return onChangeEmailText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePasswordText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public boolean onChangePasswordText(androidx.lifecycle.MutableLiveData<java.lang.String> PasswordText, int fieldId) {
        // Only fieldId 0 sets a bit; returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public boolean onChangeEmailText(androidx.lifecycle.MutableLiveData<java.lang.String> EmailText, int fieldId) {
        // 0x1 is tested only inside the 0xd mask, the one that rereads loginPassword.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(account.ui.AuthViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so the next pass rereads both LiveData values and
            // re-registers them against the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                account.ui.AuthViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from leftButton, which gets passwordClickListener in
                    // executeBindings.
                    viewModel.requestPasswordReset();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                account.ui.AuthViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from rightButton through signInClickListener.
                    viewModel.login();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                account.ui.AuthViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from emailLabel through emailClickListener.
                    viewModel.requestCreateAccount();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLoginPasswordGetValue1 = null;
        java.lang.String viewModelLoginPasswordGetValue = null;
        account.ui.AuthViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLoginPasswordGetValue3 = null;
        java.lang.String viewModelLoginEmailGetValue = null;

        // 0xf matches any bit, and the two nested masks decide which LiveData is reread. For
        // example, after an email edit only 0x2 is set, so 0x2 & 0xd is zero and the password is
        // left alone, while 0x2 & 0xe is nonzero and the email is reread.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // read viewModel
                account.ui.AuthViewModel viewModel3 = viewModel;
                // read viewModel.loginPassword
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLoginPassword = null;



                viewModelJavaLangObjectNull = (viewModel3) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelLoginPassword = viewModel3.getLoginPassword();
                }
                // Registered even when null, which drops the earlier observation; slot 0 then
                // follows the current loginPassword.
                updateLiveDataRegistration(0, viewModelLoginPassword);


                // The value passes through two locals that both end up holding either
                // loginPassword or null before getValue is read.
                if (viewModelLoginPassword != null) {
                    viewModelLoginPasswordGetValue3 = viewModelLoginPassword;
                }
                viewModelLoginPasswordGetValue1 = viewModelLoginPasswordGetValue3;


                if (viewModelLoginPasswordGetValue1 != null) {
                    // read viewModel.loginPassword.getValue()
                    viewModelLoginPasswordGetValue = viewModelLoginPasswordGetValue1.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel != null
                boolean viewModelJavaLangObjectNull_1 = false;
                // read viewModel
                account.ui.AuthViewModel viewModel4 = viewModel;
                // read viewModel.loginEmail
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLoginEmail = null;



                viewModelJavaLangObjectNull_1 = (viewModel4) != (null);
                if (viewModelJavaLangObjectNull_1) {


                    viewModelLoginEmail = viewModel4.getLoginEmail();
                }
                // Slot 1 follows loginEmail, matching the local field 1 case in onFieldChange.
                updateLiveDataRegistration(1, viewModelLoginEmail);



                if (viewModelLoginEmail != null) {
                    // read viewModel.loginEmail.getValue()
                    viewModelLoginEmailGetValue = viewModelLoginEmail.getValue();
                }
            }
        }
        // Listeners and watchers are attached only on a full rebind. They read this.viewModel when
        // they fire, so a new model does not require attaching them again.
        if ((dirtyFlags & 0x8L) != 0) {

            this.leftButton.setOnClickListener(passwordClickListener);
            this.rightButton.setOnClickListener(signInClickListener);
            // Each edit in emailInput calls emailAttrChanged, which writes the text back to
            // loginEmail.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, emailAttrChanged);
            this.emailLabel.setOnClickListener(emailClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, passwordAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter skips setText when the text is unchanged, so writing back what was just
            // typed does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelLoginEmailGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The password is set on its own mask, so an email-only change leaves this field
            // untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelLoginPasswordGetValue);
        }
    }
    /**
     * Reads emailInput as a String and stores it in loginEmail. The observed LiveData then reports
     * a change, and the resulting rebind finds the text already equal.
     */
    public  InverseBindingListener emailAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginEmail.getValue()
            //         is viewModel.loginEmail.setValue((String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            account.ui.AuthViewModel viewModel = SignInBinding.this.viewModel;
            // viewModel.loginEmail != null
            boolean viewModelLoginEmailJavaLangObjectNull = false;
            // viewModel.loginEmail
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLoginEmail = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLoginEmail = viewModel.getLoginEmail();

                viewModelLoginEmailJavaLangObjectNull = (viewModelLoginEmail) != (null);
                if (viewModelLoginEmailJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, and text watcher callbacks
                    // run there.
                    viewModelLoginEmail.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same steps as emailAttrChanged, applied to passwordInput and loginPassword; nothing is
     * written when the model or the LiveData is null.
     */
    public  InverseBindingListener passwordAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginPassword.getValue()
            //         is viewModel.loginPassword.setValue((String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // viewModel.loginPassword != null
            boolean viewModelLoginPasswordJavaLangObjectNull = false;
            // viewModel
            account.ui.AuthViewModel viewModel = SignInBinding.this.viewModel;
            // viewModel.loginPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLoginPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLoginPassword = viewModel.getLoginPassword();

                viewModelLoginPasswordJavaLangObjectNull = (viewModelLoginPassword) != (null);
                if (viewModelLoginPasswordJavaLangObjectNull) {




                    viewModelLoginPassword.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
}
