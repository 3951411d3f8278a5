/*
 * Binds the language onboarding screen to its view model. The LiveData returned by getCanContinue
 * decides whether the back button is enabled and what is passed for the subtitle's visibility, and
 * a click on that button asks the view model to save the selected languages. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates just the views they cover. Bit 0 marks a LiveData
 * change, bit 1 a new view model and bit 2 a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;
import app.callback.ClickHandler;
import app.onboarding.languages.LanguageOnboardingViewModel;
import com.cynolor.grammatica.android.R;

public class LanguageListBindingImpl extends ListScreenBinding implements ClickHandler.ClickCallback {


    @Nullable
    public static final IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression get slots 3 to 6 of the seven-entry
        // bindings array. Slots 0 to 2 are filled from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.subtitle, 4);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.language_list_recycler_view, 5);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.description, 6);
    }
    public LanguageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 1 reserves field 0 for the observed LiveData. Each view is cast from
     * its slot, so the argument order must match the superclass constructor's parameters.
     */
    public LanguageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[2]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[1]
            , (ScrollView) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Binding tags on the bound views are cleared once they are mapped, and setRootTag links
        // the root view back to this binding.
        this.backButton.setTag(null);
        this.subtitleText.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Id 1 is the sourceId passed back to onClick. There is only one
        // callback, so that method does not check it.
        mCallback1 = new ClickHandler(this, 1);
        // rebind dirty targets
        invalidateAll();
    }

    public final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to bit 2.
     */
    public long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 2 is set. It counts as a full pass because the 0x7 mask in executeBindings
            // includes it, and it alone installs the click listener.
            mDirtyFlags = 4;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((LanguageOnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The old model's LiveData stays registered in slot 0 until executeBindings re-registers that
     * slot from the new model.
     */
    public void setViewModel(@Nullable LanguageOnboardingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings. Returning true tells the
        // framework the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeData((MutableLiveData) object, fieldId);
        }
        return false;
    }
    public boolean onChangeData(MutableLiveData ViewModelData, int fieldId) {
        // Only field id 0, the observed value itself, sets bit 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        LanguageOnboardingViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click that arrives before a view model is set, or after it is set to null, is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.saveSelectedLanguages();
        }
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags in one synchronized block means that a change made while
        // the views are updating sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.hasLanguages
        boolean viewModelHasLanguages = false;
        // !viewModelHasLanguages
        boolean viewModelHasLanguagesEquals0 = false;
        // viewModel
        LanguageOnboardingViewModel viewModel = this.viewModel;
        // viewModel.hasLanguages.getValue()
        Boolean viewModelHasLanguagesGetValue = null;
        // viewModel.hasLanguages
        LiveData<Boolean> viewModelHasLanguages1 = null;
        // viewModel.hasLanguages != null
        boolean viewModelHasLanguages1JavaLangObjectNull = false;

        // Mask 0x7 covers all three bits, so any change recomputes both values. For example, if
        // getCanContinue holds true, the back button is enabled and false is passed to setVisible
        // for the subtitle. A null LiveData or null value unboxes to false, which gives a disabled
        // button and true for the subtitle.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasLanguages
                    viewModelHasLanguages1 = viewModel.getCanContinue();
                }
                // Slot 0 is registered even when the LiveData is null, which drops any observer
                // left over from a previous view model.
                updateLiveDataRegistration(0, viewModelHasLanguages1);

                viewModelHasLanguages1JavaLangObjectNull = (viewModelHasLanguages1) != (null);
                if (viewModelHasLanguages1JavaLangObjectNull) {


                        // read viewModel.hasLanguages.getValue()
                        viewModelHasLanguagesGetValue = viewModelHasLanguages1.getValue();
                }
                // unbox viewModel.hasLanguages.getValue(), null counts as false
                viewModelHasLanguages = ViewDataBinding.safeUnbox(viewModelHasLanguagesGetValue);
                // read !viewModel.hasLanguages
                viewModelHasLanguagesEquals0 = ViewDataBinding.safeUnbox(!viewModelHasLanguages);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.backButton.setEnabled(viewModelHasLanguages);
            BindingAdapters.setVisible(this.subtitleText, viewModelHasLanguagesEquals0);
                }
        // The listener never changes, so it is set only on a full invalidation, that is, after
        // construction or invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.backButton.setOnClickListener(mCallback1);
        }
    }
}
