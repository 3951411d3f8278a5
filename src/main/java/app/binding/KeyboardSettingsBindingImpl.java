/*
 * Connects the keyboard settings layout to its view model. It maps eleven view slots, turns the
 * model's enabled-state live data into the primary button's enabled state, and routes clicks on
 * both buttons back to the model. State changes set bits in a shared dirty mask: 0x1 for the
 * observed live data, 0x2 for a new model, 0x4 for a full invalidation. Each setter or callback
 * requests a rebind, and executeBindings consumes the mask once, re-registers the live data
 * observer, and touches only the views whose inputs changed. Click listeners are created in the
 * constructor and attached on the first full refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public class KeyboardSettingsBindingImpl extends KeyboardSettingsBinding implements app.callback.ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.layout_keyboard_status, 3);
        viewsWithIds.put(R.id.icon_keyboard_status, 4);
        viewsWithIds.put(R.id.text_keyboard_status, 5);
        viewsWithIds.put(R.id.title_keyboard_languages, 6);
        viewsWithIds.put(R.id.language_list_recycler_view, 7);
        viewsWithIds.put(R.id.description_keyboard_languages, 8);
        viewsWithIds.put(R.id.title_tutorial, 9);
        viewsWithIds.put(R.id.description_tutorial, 10);
    }
    // views
    @NonNull
    public final android.widget.ScrollView scrollView;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener primaryClickListener;
    @Nullable
    public final android.view.View.OnClickListener secondaryClickListener;

    public long dirtyFlags = -1L;
    public KeyboardSettingsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    public KeyboardSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used by the live data that executeBindings
        // registers under local id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        primaryClickListener = new app.callback.ClickHandler(this, 1);
        secondaryClickListener = new app.callback.ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 marks a full refresh. Because 0x4 lies inside the 0x7 mask, it
                // also forces the live data registration and the enabled-state update.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the variable id this class treats as the view model. Any other id leaves state
        // unchanged and returns false, so the caller knows it was not accepted.
        if (17 == variableId) {
            setViewModel((keyboardsettings.KeyboardSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable keyboardsettings.KeyboardSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records a new model. notifyPropertyChanged(17) then informs observers of
            // this binding, and requestRebind schedules executeBindings.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the live data registered in executeBindings. Other ids fall
                // through to false, so the base class does not schedule a rebind for them.
                return onStatusChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    public boolean onStatusChanged(androidx.lifecycle.MutableLiveData status, int fieldId) {
        // Only field id 0 marks bit 0x1; any other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing the mask under the lock keeps changes that arrive during
            // this refresh for the following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        keyboardsettings.KeyboardSettingsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData status = null;
        java.lang.Boolean isKeyboardEnabled = null;
        java.lang.Boolean viewModelUpdateButtonForStatusStatusKeyboardActiveClassJavaLangIntegerViewModelButtonPrimaryEnabledInt = false;

        // 0x7 covers status, model and full refresh, so any of them recomputes the button state.
        // For example, a new model sets 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.getKeyboardStatus()
                status = viewModel.getEnabledData();
            }
            // Registration runs even when status is null, which lets the base class drop the
            // observer on a previous live data once the model or its data goes away.
            updateLiveDataRegistration(0, status);


            if (status != null) {
                // read isKeyboardEnabled
                isKeyboardEnabled = (java.lang.Boolean) status.getValue();
            }

            // safeUnbox turns a null Boolean into false. With no model, or no value posted yet,
            // the primary button receives false.
            viewModelUpdateButtonForStatusStatusKeyboardActiveClassJavaLangIntegerViewModelButtonPrimaryEnabledInt = androidx.databinding.ViewDataBinding.safeUnbox(isKeyboardEnabled);
        }
        // Listeners are attached only on a full refresh (bit 0x4), which the constructor triggers,
        // so later model changes do not reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryButton.setOnClickListener(primaryClickListener);
            adapters.BindingAdapters.setOnClick(this.secondaryButton, secondaryClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            adapters.BindingAdapters.setEnabledState(this.primaryButton, viewModelUpdateButtonForStatusStatusKeyboardActiveClassJavaLangIntegerViewModelButtonPrimaryEnabledInt);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        keyboardsettings.KeyboardSettingsViewModel viewModel = mViewModel;



        // The model is read once into a local before the switch, so a concurrent setViewModel
        // cannot swap it between the null check and the call. With no model, a click on either
        // button does nothing.
        switch (sourceId) {
            case 1: {
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) { 
                    viewModel.onSetupClicked();
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) { 
                    viewModel.startTutorial();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
