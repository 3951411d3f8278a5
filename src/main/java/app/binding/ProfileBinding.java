/*
 * Binds the profile screen to an app.account.AccountViewModel. Two click listeners route taps on
 * subtitleText and authorText to the view model. The view model's license LiveData drives the
 * visibility of authorText and bodyText. setViewModel and license changes set dirty bits and
 * schedule a rebind; executeBindings then reads the bits, refreshes the LiveData observation,
 * attaches the listeners on the first pass and applies visibility. The bits are read and cleared
 * under the object's lock, while view work runs outside it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.imageview.ShapeableImageView;
import com.cynolor.grammatica.android.R;

import app.account.AccountViewModel;
import adapters.BindingAdapters;
import app.callback.ClickHandler;

public class ProfileBinding extends ArticleHeaderBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.labelGreeting, 5);
        sViewsWithIds.put(R.id.labelInfoText, 6);
        sViewsWithIds.put(R.id.labelAccountNotActivated, 7);
        sViewsWithIds.put(R.id.spacerView, 8);
        sViewsWithIds.put(R.id.btnLogout, 9);
    }
    @NonNull
    public final ScrollView scrollView;
    @Nullable
    public final View.OnClickListener onSecondaryClickListener;
    @Nullable
    public final View.OnClickListener onPrimaryClickListener;

    public ProfileBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are ten slots. Index 0 is the ScrollView root, 4 to 9 come from sViewsWithIds, and
        // 1 to 3 are not in the id table; those three are the views whose tags are cleared below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ShapeableImageView) bindings[4]
            , (Button) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (View) bindings[8]
            );
        this.subtitleText.setTag(null);
        this.authorText.setTag(null);
        this.bodyText.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Source id 2 calls requestSubscriptionOverview and source id 1 calls requestEditProfile.
        // executeBindings attaches primary to subtitleText and secondary to authorText.
        this.onSecondaryClickListener = new ClickHandler(this, 2);
        this.onPrimaryClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field: the license LiveData registered in
                // executeBindings. Any other slot returns false and triggers no rebind.
                return onLiveDataChange((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is what a LiveData value change reports. It sets 0x1 and returns true so the base
     * class schedules a rebind; other ids are ignored.
     */
    public boolean onLiveDataChange(LiveData<Boolean> getLicense, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model before setting 0x2, then notifies property 17, the same id that setVariable
     * routes here, and schedules a rebind. Null is accepted: the next pass drops the license
     * observation and passes false to setVisible.
     */
    public void setViewModel(@Nullable AccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // A tap that arrives while viewModel is null does nothing, because each case copies the
        // field once and checks that copy.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                AccountViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestEditProfile();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AccountViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestSubscriptionOverview();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step. A change that arrives during this
            // pass therefore sets fresh bits and is handled by the next pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean viewModelLicense = null;
        LiveData<Boolean> viewModelGetLicense = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGetLicene = false;
        AccountViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelGetLicense = viewModel.getLicense();
                }
                // Runs even when the LiveData is null, which drops any earlier observation at slot
                // 0. Otherwise it observes the new LiveData, so later changes reach
                // onLiveDataChange.
                updateLiveDataRegistration(0, viewModelGetLicense);

                if (viewModelGetLicense != null) {
                    viewModelLicense = viewModelGetLicense.getValue();
                }

                // safeUnbox turns a null Boolean into false. For example, a null viewModel leaves
                // viewModelLicense null, so both views receive false; a license value of true
                // passes true.
                androidxDatabindingViewDataBindingSafeUnboxViewModelGetLicene = ViewDataBinding.safeUnbox(viewModelLicense);
        }
        // Only 0x4 attaches the listeners, so a later pass with just 0x1 or 0x2 leaves them in
        // place. The listeners read viewModel at click time, so a new model still takes effect.
        if ((dirtyFlags & 0x4L) != 0) {
            this.subtitleText.setOnClickListener(onPrimaryClickListener);
            this.authorText.setOnClickListener(onSecondaryClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setVisible(this.authorText, androidxDatabindingViewDataBindingSafeUnboxViewModelGetLicene);
            BindingAdapters.setVisible(this.bodyText, androidxDatabindingViewDataBindingSafeUnboxViewModelGetLicene);
        }
    }
    // dirty flags: 0x1L = viewModel.license, 0x2L = viewModel, 0x4L = invalidate all
    public  long dirtyFlags = 0xffffffffffffffffL;
}
