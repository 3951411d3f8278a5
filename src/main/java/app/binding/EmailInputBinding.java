/*
 * Binds an email form. It keeps the input field's text in two-way sync with the view model's
 * getNewsletterStatus live data, and it sends a password reset for the typed text when the submit
 * button is clicked. Each state change sets bits in dirtyFlags under the object's lock and
 * requests a rebind. executeBindings later takes and clears those bits and applies only the
 * updates they call for. Bit 0x1 marks a changed live data value, 0x2 marks a new view model, and
 * 0x4 marks a full refresh that also installs the click listener and the text watcher.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cynolor.grammatica.android.R;

import account.ui.AuthViewModel;
import app.callback.ClickHandler;

public class EmailInputBinding extends TextInputBinding implements ClickHandler.ClickCallback {
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 5 are found by ID. Slot 0 is the root and slots 1 and 2 are the input field and
     * the button; these three are not listed here, and their tags are cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.layout_email, 4);
        sViewsWithIds.put(R.id.labelInstructions, 5);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View.OnClickListener clickListener;
    // Writes the edited text back into the view model's live data
    @NonNull
    public InverseBindingListener textChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
            AuthViewModel authViewModel = inputState;
            // If no view model is set, or the view model returns null live data, the edit is
            // dropped without error.
            if (authViewModel != null) {
                MutableLiveData<String> authNewsletterStatus = authViewModel.getNewsletterStatus();
                if (authNewsletterStatus != null) {
                    authNewsletterStatus.setValue(emailTextValue);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces the value with 0x4.
     */
    public long dirtyFlags = -1L;

    public EmailInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 is the root, 1 the input field, 2 the button, and 3 to 5
        // come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    public EmailInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // The 1 declares one observed local field, which is the live data that executeBindings
        // registers at index 0.
        super(bindingComponent, root, 1
                , (Button) bindings[2]
                , (TextInputEditText) bindings[1]
                , (TextView) bindings[5]
                , (TextInputLayout) bindings[4]
                , (TextView) bindings[3]
                );
        this.submitButton.setTag(null);
        this.inputField.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // Marks everything dirty, so the first executeBindings installs the listeners and sets the
        // initial text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x4.
                // executeBindings treats 0x4 as covering every update, because it falls inside the
                // 0x7 mask.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted. Any other id leaves the binding unchanged and returns
        // false, which marks the variable as unhandled.
        if (17 == variableId) {
            setViewModel((AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AuthViewModel ViewModel) {
        // The field is set before the flag, so the next executeBindings reads the new model. Bit
        // 0x2 makes that pass re-read the live data and the text.
        inputState = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the live data registered in executeBindings. No other index is
        // observed.
        switch (localFieldId) {
            case 0 :
                return onChangeEmailText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public boolean onChangeEmailText(MutableLiveData<String> EmailText, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a value change. Returning true makes the base class schedule a rebind,
            // and bit 0x1 records the reason.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // auth
        AuthViewModel authViewModel = inputState;
        // auth != null
        boolean authViewModelJavaLangObjectNull = false;
        // inputField != null
        boolean inputFieldStateJavaLangObjectNull = false;
        // inputField.getText() != null
        boolean inputFieldStateGetTextJavaLangObjectNull = false;

        // Nothing happens if there is no view model or the field has no text object. Otherwise the
        // field's current text, even when empty, is sent to sendPasswordReset.
        authViewModelJavaLangObjectNull = (authViewModel) != (null);
        if (authViewModelJavaLangObjectNull) {

            inputFieldStateJavaLangObjectNull = (inputField) != (null);
            if (inputFieldStateJavaLangObjectNull) {

                inputField.getText();
                inputFieldStateGetTextJavaLangObjectNull = (inputField.getText()) != (null);
                if (inputFieldStateGetTextJavaLangObjectNull) {

                    inputField.getText().toString();
                    authViewModel.sendPasswordReset(inputField.getText().toString());
                }
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. Changes made while the bindings run
        // then set fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String authAuthComposeInputStateMailingListStatusValueOfEmailGetText = null;
        // localize variables for thread safety
        // auth
        AuthViewModel authViewModel = inputState;

        // auth.newsletterStatus
        androidx.lifecycle.LiveData<java.lang.String> authNewsletterStatusValue = null;

        // Any of the three bits causes the live data to be re-read. For example, after a new view
        // model the flags are 0x2, and 0x2 & 0x7 is nonzero, so the registration is replaced and
        // the text is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {

            if (authViewModel != null) {
                authNewsletterStatusValue = authViewModel.getNewsletterStatus();
            }

            // Registration at index 0 happens even when the live data is null, which drops the
            // observer on any earlier live data. Later value changes arrive through onFieldChange
            // with local field 0.
            updateLiveDataRegistration(0, authNewsletterStatusValue);

            if (authNewsletterStatusValue != null) {
                // read auth.newsletterStatus.value
                authAuthComposeInputStateMailingListStatusValueOfEmailGetText = authNewsletterStatusValue.getValue();
            }
        }
        // Listeners are installed only on a full refresh (0x4), which the constructor triggers
        // once.
        if ((dirtyFlags & 0x4L) != 0) {

            this.submitButton.setOnClickListener(clickListener);
            // Only the inverse listener is set here; the before, on and after text callbacks are
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, textChangedCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter's setText skips the update when the text is unchanged. This keeps the
            // write-back from the watcher from looping back into the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, authAuthComposeInputStateMailingListStatusValueOfEmailGetText);
        }
    }
}
