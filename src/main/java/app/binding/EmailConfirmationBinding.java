/*
 * Binds an email confirmation screen to an AccountViewModel. The edit text shows and edits the
 * string held in the model's getErrorMessage LiveData, the primary button is enabled only while
 * that string is non-empty, and two buttons forward clicks to the model. State flows through
 * mDirtyFlags: setViewModel, invalidateAll and the LiveData observer each set a bit, and
 * executeBindings reads and clears them in one locked step before updating only the views those
 * bits cover. Text the user types travels back through the inverse listener into the same
 * LiveData. Click handling reads mViewModel when the click happens, so the model can be swapped
 * without rewiring listeners.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.account.AccountViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;

public class EmailConfirmationBinding extends EmailFormBinding implements ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout view ids to slots 4 to 12 of the bindings array; slots 0 to 3 are found by tag,
     * and the constructor reads them as the scroll view, email field, primary button and secondary
     * button.
     */
    public static final SparseIntArray views = new SparseIntArray();
    static {
        views.put(com.cynolor.grammatica.android.R.id.itranslate_pro_header_imageview, 4);
        views.put(com.cynolor.grammatica.android.R.id.description, 5);
        views.put(com.cynolor.grammatica.android.R.id.confirmation_cardview, 6);
        views.put(com.cynolor.grammatica.android.R.id.confirmation_layout, 7);
        views.put(com.cynolor.grammatica.android.R.id.confirm_title, 8);
        views.put(com.cynolor.grammatica.android.R.id.confirm_description, 9);
        views.put(com.cynolor.grammatica.android.R.id.layout_email, 10);
        views.put(com.cynolor.grammatica.android.R.id.spacerView, 11);
        views.put(com.cynolor.grammatica.android.R.id.bottom_layout, 12);
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener emaileditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            String callbackArg_0 = TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            boolean viewModelEmailJavaLangObjectNull = false;
            AccountViewModel viewModel = mViewModel;
            MutableLiveData<String> viewModelEmail = null;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEmail = viewModel.getErrorMessage();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {

                    viewModelEmail.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * Bit 0x1 marks a change in the observed LiveData, 0x2 a new view model and 0x4 a full
     * invalidation. The starting value of -1 has every bit set, but the constructor replaces it
     * through invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.ScrollView scrollView;
    public final View.OnClickListener cancelClickListener;
    public final View.OnClickListener confirmClickListener;

    public EmailConfirmationBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots cover the tagged views 0 to 3 plus the nine id-mapped views 4 to 12
        // listed in views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, views));
    }

    public EmailConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observer slot, which executeBindings uses for the
        // LiveData at index 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.view.View) bindings[11]
            );
        // Clears the tags on the views that were found by tag.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.email.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // These ids are the cases onClick switches on: 1 submits the email and 2 calls loadP2Data.
        this.cancelClickListener = new ClickHandler(this, 2);
        this.confirmClickListener = new ClickHandler(this, 1);
        // Starts with bit 0x4, so the first executeBindings both fills the views and attaches the
        // click and text listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any other pending bits. This loses nothing,
                // because 0x4 lies inside the 0x7 mask, so a full pass redoes everything those
                // bits would have triggered.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set while executeBindings is running, means another pass
            // is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted; any other id returns false and changes no state.
        if (17 == variableId) {
            setViewModel((AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read getErrorMessage from the new model and
            // re-register the observer. It does not re-attach listeners, which needs 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the LiveData registered in executeBindings; other ids are not
            // observed here.
            case 0 :
                return onEmailChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    public boolean onEmailChanged(MutableLiveData<String> ViewModelEmail, int fieldId) {
        switch (fieldId) {
            // any property of the observed value
            case 0: {
                synchronized(this) {
                        // After setting bit 0x1, returning true tells the base class that a rebind
                        // is needed to copy the new value into the views.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags together under the lock. A change that arrives during this
        // pass then sets bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountViewModel viewModel = mViewModel;
        // viewModel.email.getValue()
        java.lang.String viewModelEmailGetValue = null;
        // !TextUtils.isEmpty(viewModel.email.getValue())
        boolean viewModelEmailNotEmpty = false;

        // Any of the three bits causes the LiveData to be re-read. Example: after setViewModel
        // alone, dirtyFlags is 0x2. Since 0x2 & 0x7 is nonzero, the text and enabled state
        // refresh; since 0x2 & 0x4 is zero, the listeners are left as they were.
        if ((dirtyFlags & 0x7L) != 0) {
            // viewModel.email
            LiveData<String> viewModelEmail = null;
            if (viewModel != null) {
                viewModelEmail = viewModel.getErrorMessage();
            }
            // Registering under local field 0 ties future LiveData changes to onFieldChange.
            // Passing null when there is no model drops the earlier registration.
            updateLiveDataRegistration(0, viewModelEmail);
            if (viewModelEmail != null) {
                viewModelEmailGetValue = viewModelEmail.getValue();
            }
            // A null or empty value gives false, so the primary button stays disabled until some
            // text exists; a value of "a" enables it.
            viewModelEmailNotEmpty = !TextUtils.isEmpty(viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.primaryButton.setEnabled(viewModelEmailNotEmpty);
            TextViewBindingAdapter.setText(this.email, viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryButton.setOnClickListener(confirmClickListener);
            this.secondaryButton.setOnClickListener(cancelClickListener);
            // This runs only on a full invalidation, so ordinary value changes leave the listeners
            // in place.
            TextViewBindingAdapter.setTextWatcher(this.email, null, null, null, emaileditTextandroidTextAttrChanged);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 passes the LiveData's current value to submitEmail and skips the call when the
        // model or the LiveData is null.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean viewModelEmailJavaLangObjectNull = false;
                AccountViewModel viewModel = mViewModel;
                java.lang.String viewModelEmailGetValue = null;
                boolean viewModelJavaLangObjectNull = false;
                LiveData<String> viewModelEmail = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelEmail = viewModel.getErrorMessage();

                    viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                    if (viewModelEmailJavaLangObjectNull) {

                        viewModelEmailGetValue = viewModelEmail.getValue();

                        viewModel.submitEmail(viewModelEmailGetValue);
                    }
                }
                break;
            }
            // Case 2 comes from the secondary button and calls loadP2Data when a model is set. Any
            // other id matches no case and does nothing.
            case 2: {
                // localize variables for thread safety
                AccountViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.loadP2Data();
                }
                break;
            }
        }
    }
}
