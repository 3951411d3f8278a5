/*
 * Fills a correction row from a correction item. The suggestion and description text come from the
 * item using the root's context, and the spelling button's enabled state follows whether the
 * edit's category is spelling. The class also owns the included confirmation binding and forwards
 * invalidation, pending-state checks, the lifecycle owner and refreshes to it, so both stay in
 * step. The dirty mask uses 0x1 for the confirmation sub-binding, 0x2 for a new model and 0x4 for
 * a full refresh. executeBindings consumes the mask, updates the three row views when 0x2 or 0x4
 * is set, and then refreshes the sub-binding.
 */
package app.binding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import adapters.BindingAdapters;
import app.correction.CorrectionItem;
import app.correction.CorrectionEdit;
import app.correction.CorrectionType;
import app.correction.ErrorCategory;

import com.cynolor.grammatica.android.R;

public class ToolbarCorrectionItemBindingImpl extends ToolbarCorrectionItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // Eleven slots in total. The include for the confirmation row hangs under the root (index
        // 0) at slot 4 and is inflated from its own layout resource.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(0, 
            new String[] {"toolbar_item_dictionary_confirmation"},
            new int[] {4},
            new int[] { com.cynolor.grammatica.android.R.layout.toolbar_item_dictionary_confirmation});
        viewsWithIds = new android.util.SparseIntArray();
        // Listed ids fill slots 5 to 10. The root at slot 0 and the description text, suggestion
        // text and spelling button at slots 1 to 3 are cast in the array constructor.
        viewsWithIds.put(R.id.background, 5);
        viewsWithIds.put(R.id.correctionButtonsBackground, 6);
        viewsWithIds.put(R.id.backgroundSpacingView, 7);
        viewsWithIds.put(R.id.deny_correction_button, 8);
        viewsWithIds.put(R.id.approve_correction_button, 9);
        viewsWithIds.put(R.id.itemClickArea, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public long dirtyFlags = -1L;
    public ToolbarCorrectionItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    public ToolbarCorrectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves an observed slot for local field 0, which onConfirmationChanged handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[9]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageButton) bindings[8]
            , (app.binding.ConfirmationBaseBinding) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[10]
            );
        this.spellingButton.setTag(null);
        this.suggestionText.setTag(null);
        // Registers the included binding as a child, so its changes and lifecycle are tied to this
        // one.
        setContainedBinding(this.confirmationItem);
        this.descriptionText.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // The sub-binding is invalidated too, so a full refresh here also redraws the confirmation
        // row.
        confirmationItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the confirmation row counts as pending for the whole row, even when this
        // binding's own mask is zero.
        if (confirmationItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id treated as the view model; other ids return false and leave state unchanged.
        if (3 == variableId) {
            setViewModel((app.correction.CorrectionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.correction.CorrectionItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same owner, so lifecycle-aware data inside it follows
        // the row's owner.
        this.confirmationItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onConfirmationChanged((app.binding.ConfirmationBaseBinding) object, fieldId);
        }
        return false;
    }
    public boolean onConfirmationChanged(app.binding.ConfirmationBaseBinding confirmationItem, int fieldId) {
        // Only field id 0 sets bit 0x1; other ids are ignored. Bit 0x1 lies outside the 0x6 mask,
        // so by itself it updates none of this row's own views.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CorrectionItem viewModel = mViewModel;
        SpannedString viewModelDescriptionGetRootGetContext = null;
        SpannedString viewModelSuggestionGetRootGetContext = null;
        boolean viewModelEditTypeErrorCategorySPELLINGInt = false;
        ErrorCategory viewModelEditTypeErrorCategorySPELLING = null;
        CorrectionEdit viewModelEdit = null;
        CorrectionType viewModelEditType = null;

        // 0x6 covers a new model and a full refresh. For example, bit 0x1 alone gives 0x1 & 0x6 =
        // 0, which skips these reads.
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null model, every value stays null or false: both texts are set to null and
            // the spelling button receives false.
            if (viewModel != null) {
                // read viewModel.edit
                viewModelEdit = viewModel.getEdit();
                // read viewModel.getSuggestion(getRoot().getContext())
                viewModelSuggestionGetRootGetContext = viewModel.getSuggestion(getRoot().getContext());
                // read viewModel.getDescription(getRoot().getContext())
                viewModelDescriptionGetRootGetContext = viewModel.getDescription(getRoot().getContext());
            }


            if (viewModelEdit != null) {
                // read viewModel.edit.type
                viewModelEditType = viewModelEdit.getCorrectionType();
            }


            // Each link of the chain edit, type, category is null-checked, so a missing link
            // leaves the category null and the spelling comparison below yields false.
            if (viewModelEditType != null) {
                // read viewModel.edit.type.editType
                viewModelEditTypeErrorCategorySPELLING = viewModelEditType.getEditType();
            }
            // read viewModel.edit.type.editType == ErrorCategory.SPELLING
            viewModelEditTypeErrorCategorySPELLINGInt = viewModelEditTypeErrorCategorySPELLING == ErrorCategory.SPELLING;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // All three updates share the same condition as the reads above, so they see values
            // computed in this pass.
            BindingAdapters.setEnabledState(this.spellingButton, viewModelEditTypeErrorCategorySPELLINGInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.suggestionText, viewModelSuggestionGetRootGetContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDescriptionGetRootGetContext);
        }
        // Runs the confirmation row's pending refresh after this row on every call, whatever bits
        // were set.
        executeBindingsOn(confirmationItem);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): confirmationItem
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
