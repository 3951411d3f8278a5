/*
 * Binds the keyboard overview screen to a settings view model: three Boolean LiveData values from
 * the model decide whether the two included sections, the title, a layout and the footer are
 * visible, and the dismiss button calls the model's dismissTutorial. Setting the model or a
 * LiveData change sets a dirty bit. executeBindings then re-reads only the affected LiveData,
 * re-registers it, applies visibility, hands the model to both sections and runs their bindings.
 * Bits: 0x1 and 0x4 sections, 0x2 getSetupVisibleData, 0x8 getNotInstalledData, 0x10
 * getInstalledData, 0x20 model, 0x40 full refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.cynolor.grammatica.android.R;

import adapters.BindingAdapters;
import app.callback.ClickHandler;
import keyboardsettings.KeyboardSettingsViewModel;

public class KeyboardOverviewBindingImpl extends KeyboardOverviewBinding implements ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x40.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout2;
    public final View.OnClickListener mCallback1;

    static {
        // Eleven slots: the two included layouts sit inside the view at slot 1 and occupy slots 6
        // and 7, and slots 8 to 10 are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"layout_keyboard_overview_setup", "layout_keyboard_overview"},
                new int[]{6, 7},
                new int[]{R.layout.layout_keyboard_overview_setup, R.layout.layout_keyboard_overview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier_top, 8);
        sViewsWithIds.put(R.id.header_keyboard_setup_complete, 9);
        sViewsWithIds.put(R.id.footer_keyboard_setup_complete, 10);
    }

    public KeyboardOverviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public KeyboardOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields: the two section bindings and the three LiveData values, numbered as
        // in onFieldChange.
        super(bindingComponent, root, 5
            , (Barrier) bindings[8]
            , (Button) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (KeyboardSettingsBinding) bindings[7]
            , (ActionItemBinding) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (ScrollView) bindings[0]
            , (TextView) bindings[4]
            );
        this.dismissButton.setTag(null);
        this.titleText.setTag(null);
        // Both sections become children, so invalidation, pending checks and the lifecycle owner
        // are forwarded to them.
        setContainedBinding(this.firstSection);
        setContainedBinding(this.secondSection);
        this.rootLayout.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[1];
        this.rootLayout2.setTag(null);
        this.scrollView.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The children are invalidated together with the parent, so their own bindings rerun on
        // the next pass.
        secondSection.invalidateAll();
        firstSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (secondSection.hasPendingBindings()) {
            return true;
        }
        if (firstSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onSetupSectionChanged((ActionItemBinding) object, fieldId);
        case 1 :
            return onSetupStateChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 2 :
            return onOverviewSectionChanged((KeyboardSettingsBinding) object, fieldId);
        case 3 :
            return onCompletionStateChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 4 :
            return onFooterStateChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The children share the owner, so their LiveData observation stops and starts with the
        // parent's.
        super.setLifecycleOwner(lifecycleOwner);
        secondSection.setLifecycleOwner(lifecycleOwner);
        firstSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 17 is the id of the viewModel variable
        if (17 == variableId) {
            setViewModel((KeyboardSettingsViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(KeyboardSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every mask tested in executeBindings except the click-listener one includes 0x20, so
            // the new model's LiveData is fetched, observed and applied.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public boolean onSetupSectionChanged(ActionItemBinding SetupSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public boolean onSetupStateChanged(androidx.lifecycle.MutableLiveData SetupState, int fieldId) {
        // Only field id 0, a new LiveData value, counts; returning true lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public boolean onOverviewSectionChanged(KeyboardSettingsBinding OverviewSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public boolean onCompletionStateChanged(androidx.lifecycle.MutableLiveData CompletionState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public boolean onFooterStateChanged(androidx.lifecycle.MutableLiveData FooterState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        KeyboardSettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // With no view model yet, a click does nothing.
            viewModel.dismissTutorial();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means that a change arriving during this pass
            // sets a new bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        KeyboardSettingsViewModel viewModel = mViewModel;
        boolean notViewModelIsSetupCompleteValue;
        boolean notViewModelShowSetupValue;
        boolean viewModelIsSetupCompleteValue;
        boolean viewModelShowSetupValue;
        boolean viewModelShowFooterValue;

        // 0x7a combines full refresh, a new model and the three LiveData bits; changes that touch
        // only the sections (0x1, 0x4) skip the model reads entirely.
        if ((dirtyFlags & 0x7aL) != 0) {
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData viewModelIsSetupComplete;
                if (viewModel != null) {
                    viewModelIsSetupComplete = viewModel.getSetupVisibleData();
                } else {
                    viewModelIsSetupComplete = null;
                }
                // Registering under local field 1 swaps observation to the current LiveData; with
                // a null model it passes null, observation stops, and the value unboxes to false.
                updateLiveDataRegistration(1, viewModelIsSetupComplete);
                viewModelIsSetupCompleteValue = ViewDataBinding.safeUnbox(viewModelIsSetupComplete != null ? (Boolean) viewModelIsSetupComplete.getValue() : null);
                notViewModelIsSetupCompleteValue = ViewDataBinding.safeUnbox(!viewModelIsSetupCompleteValue);
            } else {
                // These defaults only satisfy definite assignment; each view step below is gated
                // by the same mask as its value, so defaults are never applied.
                viewModelIsSetupCompleteValue = false;
                notViewModelIsSetupCompleteValue = false;
            }
            // Example: if only getNotInstalledData changes, the flags are 0x8; 0x7a matches but
            // 0x62 and 0x70 do not, so only the two section visibilities are recomputed.
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData viewModelShowSetup;
                if (viewModel != null) {
                    viewModelShowSetup = viewModel.getNotInstalledData();
                } else {
                    viewModelShowSetup = null;
                }
                updateLiveDataRegistration(3, viewModelShowSetup);
                viewModelShowSetupValue = ViewDataBinding.safeUnbox(viewModelShowSetup != null ? (Boolean) viewModelShowSetup.getValue() : null);
                notViewModelShowSetupValue = ViewDataBinding.safeUnbox(!viewModelShowSetupValue);
            } else {
                viewModelShowSetupValue = false;
                notViewModelShowSetupValue = false;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData viewModelShowFooter;
                if (viewModel != null) {
                    viewModelShowFooter = viewModel.getInstalledData();
                } else {
                    viewModelShowFooter = null;
                }
                updateLiveDataRegistration(4, viewModelShowFooter);
                viewModelShowFooterValue = ViewDataBinding.safeUnbox(viewModelShowFooter != null ? (Boolean) viewModelShowFooter.getValue() : null);
            } else {
                viewModelShowFooterValue = false;
            }
        } else {
            viewModelShowSetupValue = false;
            viewModelIsSetupCompleteValue = false;
            viewModelShowFooterValue = false;
            notViewModelShowSetupValue = false;
            notViewModelIsSetupCompleteValue = false;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            this.dismissButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The title text shows when getInstalledData holds true.
            BindingAdapters.setVisible(this.titleText, viewModelShowFooterValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The model is passed down before the children's bindings run at the end, so they bind
            // against the same model in this pass.
            this.firstSection.setViewModel(viewModel);
            this.secondSection.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The two sections are mutually exclusive: getNotInstalledData true shows the second
            // and hides the first, while false or null shows the first.
            BindingAdapters.setVisible(this.firstSection.getRoot(), notViewModelShowSetupValue);
            BindingAdapters.setVisible(this.secondSection.getRoot(), viewModelShowSetupValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Likewise, rootLayout and footerText are opposites, both driven by
            // getSetupVisibleData.
            BindingAdapters.setVisible(this.rootLayout, viewModelIsSetupCompleteValue);
            BindingAdapters.setVisible(this.footerText, notViewModelIsSetupCompleteValue);
        }
        // Runs on every pass, after the parent's own views have been updated.
        ViewDataBinding.executeBindingsOn(secondSection);
        ViewDataBinding.executeBindingsOn(firstSection);
    }
}
