/*
 * Binds a screen whose text field is two-way bound to the home view model's inputText LiveData and
 * which nests an included logo layout as a child binding. The constructor maps three slots, the
 * root, the text field and the included binding, then calls invalidateAll to schedule a full pass.
 * executeBindings rereads inputText when the view model, the LiveData or a full rebind is flagged,
 * and sets up the logo and the text watcher only on a full rebind. Typing flows back through
 * emailAttrChanged into inputText.setValue, and the child binding is invalidated, checked and
 * executed along with this one.
 */
package app.binding;

import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public class EmailFieldBinding extends FragmentHomeBinding {

    /**
     * Sized for three slots; the static block at the end of the class registers the included logo
     * layout under index 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 included binding, 0x2 inputText LiveData, 0x4 view model, 0x8 full rebind. Every
     * bit starts set until the constructor's invalidateAll sets 0x8 alone.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public EmailFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public EmailFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the two ids handled in onFieldChange. Slot 2 holds the
        // binding built from the included layout and slot 1 the text field.
        super(bindingComponent, root, 2
            , (app.binding.TyperightLogoBinding) bindings[2]
            , (com.cynolor.grammatica.android.views.ClearFocusEditText) bindings[1]
            );
        // Marks the included binding as contained by this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.toolbarBinding);
        this.inputText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes the logo.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here even when this binding's own
        // flags are all clear.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted; any other id returns false.
        if (17 == variableId) {
            setViewModel((com.cynolor.grammatica.android.ui.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.cynolor.grammatica.android.ui.home.HomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Sets 0x4 so the next pass rereads inputText from the new model.
            // notifyPropertyChanged reports id 17 to observers of this binding, and requestRebind
            // schedules the pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes its LiveData under the same lifecycle as this
        // one.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given at registration: 1 is the inputText LiveData registered
        // in executeBindings, 0 is handled as the included binding.
        switch (localFieldId) {
            case 0 :
                return onChangeEmailInput((app.binding.TyperightLogoBinding) object, fieldId);
            case 1 :
                return onChangeEmailText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public boolean onChangeEmailInput(app.binding.TyperightLogoBinding EmailInput, int fieldId) {
        // Only fieldId 0 sets 0x1; any other id returns false, and the base class then requests no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public boolean onChangeEmailText(androidx.lifecycle.MutableLiveData<java.lang.String> EmailText, int fieldId) {
        // Setting 0x2 and returning true makes the base class request a rebind, and that pass
        // rereads inputText because 0x2 is inside the 0xe mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynolor.grammatica.android.ui.home.HomeViewModel viewModel = this.viewModel;
        java.lang.String viewModelInputTextGetValue = null;

        // 0xe covers 0x2, 0x4 and 0x8: a new LiveData value, a new view model or a full rebind.
        // For example, setViewModel alone sets 0x4, so 0x4 & 0xe is nonzero and the text is
        // reread, while 0x4 & 0x8 is zero and the logo and watcher are left as they were.
        if ((dirtyFlags & 0xeL) != 0) {
            // read viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // read viewModel
            com.cynolor.grammatica.android.ui.home.HomeViewModel viewModel_1 = viewModel;
            // read viewModel.inputText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputText = null;



            viewModelJavaLangObjectNull = (viewModel_1) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInputText = viewModel_1.getInputText();
            }
            // Called even when the model or its LiveData is null, which drops any earlier
            // observation; otherwise slot 1 switches to observing the current LiveData.
            updateLiveDataRegistration(1, viewModelInputText);

            // read viewModel.inputText.getValue()
            viewModelInputTextGetValue = viewModelInputText != null ? viewModelInputText.getValue() : null;
        }
        // Runs only on a full rebind, so the logo state, the animation flag and the text watcher
        // are set once and not on every text change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.toolbarBinding.setLogoState(getColorFromResource(getRoot(), R.color.gray_08));
            this.toolbarBinding.setAnimating(java.lang.Boolean.TRUE);
            // The watcher calls emailAttrChanged after each edit; the three per-phase callbacks
            // are left null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, emailAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter skips setText when the text already matches, so writing back a value the
            // user just typed does not start a loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputText, viewModelInputTextGetValue);
        }
        // Runs the included binding's pending work after this binding's own views are set.
        executeBindingsOn(toolbarBinding);
    }
    /**
     * Inverse half of the two-way binding: it reads the field's current text and writes it into
     * inputText, and does nothing if the model or its LiveData is null.
     */
    public  InverseBindingListener emailAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.inputText.getValue()
            //         is viewModel.inputText.setValue((String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputText);
            // localize variables for thread safety
            // viewModel.inputText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputText = null;
            // viewModel
            com.cynolor.grammatica.android.ui.home.HomeViewModel viewModel_1 = viewModel;
            // viewModel.inputText != null
            boolean viewModelInputTextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel_1) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInputText = viewModel_1.getInputText();

                viewModelInputTextJavaLangObjectNull = (viewModelInputText) != (null);
                if (viewModelInputTextJavaLangObjectNull) {




                    viewModelInputText.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    static {
        // Index 0 is the root layout that contains the include; the included binding fills slot 2
        // of the three-slot array, which the constructor passes to the superclass.
        sIncludes.setIncludes(0, 
            new String[] {"typeright_logo_full"},
            new int[] {2},
            new int[] { R.layout.typeright_logo_full });
        sViewsWithIds = null;
    }
}
