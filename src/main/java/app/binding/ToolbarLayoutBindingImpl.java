/*
 * Binds the toolbar_layout view tree: a MotionLayout root, three FrameLayout rows, ten included
 * child bindings and nine plain views, each located by its slot in the array that mapBindings
 * fills. One KeyboardViewModel goes from setViewModel, which stores it and flags bit 0x400, into
 * executeBindings, which hands it to eight children and then runs every child's bindings.
 * invalidateAll, setLifecycleOwner and hasPendingBindings each walk the same ten children, because
 * each child keeps its own flags and owner. Children report changes through onFieldChange, which
 * only marks a bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cynolor.grammatica.android.R;

import app.keyboard.KeyboardViewModel;

public class ToolbarLayoutBindingImpl extends ToolbarLayoutBinding {
    /**
     * Says which slot holds which includes. For example, entry 3 puts emojis at slot 6 and a
     * prediction at slot 7 inside bottomLayout.
     */
    public static final IncludedLayouts sIncludes;
    /**
     * Id lookups for the nine plain views in slots 14 to 22. Every other slot is either the root
     * or is reached through the include table.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1 to 0x200 are set when the child at local field 0 to 9 changes. setViewModel sets
     * 0x400 and invalidateAll sets 0x800. The starting value -1 marks everything pending until the
     * constructor runs invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ToolbarLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // 23 is the length of the bindings array, slots 0 to 22, and must cover every slot used in
        // the two tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public ToolbarLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root,
        final Object[] bindings) {
        // The local field count of 10 matches the ten cases handled in onFieldChange. Slot indices
        // must match the tables below; for example, predictionBottom is slot 7, included inside bottomLayout
        // at slot 3.
        super(bindingComponent, root, 10, (android.widget.FrameLayout)bindings[1], (android.widget.FrameLayout)bindings[2], (android.widget.FrameLayout)bindings[3], (androidx.recyclerview.widget.RecyclerView)bindings[18], (android.view.View)bindings[14], (android.view.View)bindings[16], (android.view.View)bindings[17], (app.binding.ResultListItemBinding) bindings[6], (app.binding.KeyboardSettingsBinding2) bindings[13], (app.binding.ListItemBinding) bindings[11], (app.binding.BaseIconBinding) bindings[10], (android.widget.ImageView)bindings[21], (android.widget.ImageView)bindings[22], (android.view.View)bindings[15], (androidx.appcompat.widget.AppCompatImageView)bindings[20], (app.binding.ImageHeaderBinding) bindings[9], (androidx.appcompat.widget.AppCompatImageView)bindings[19], (androidx.constraintlayout.motion.widget.MotionLayout)bindings[0], (app.binding.HorizontalChipsBinding) bindings[4], (app.binding.HorizontalChipsBinding) bindings[5], (app.binding.HorizontalChipsBinding) bindings[7], (app.binding.ImageBinding) bindings[12], (app.binding.CardActionBinding) bindings[8]);

        // The located containers and the root have their tags cleared. setRootTag then stores this
        // binding on the root.
        this.topLayout.setTag(null);
        this.middleLayout.setTag(null);
        this.bottomLayout.setTag(null);
        // Each included binding is registered as contained in this one. Their local field ids in
        // onFieldChange follow a different order from their slots.
        setContainedBinding(this.emojis);
        setContainedBinding(this.featureTranslation);
        setContainedBinding(this.features);
        setContainedBinding(this.mainButton);
        setContainedBinding(this.featureTabs);
        this.rootLayout.setTag(null);
        setContainedBinding(this.predictionTop);
        setContainedBinding(this.predictionMiddle);
        setContainedBinding(this.predictionBottom);
        setContainedBinding(this.settingsButton);
        setContainedBinding(this.buttonBackgroundLarge);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // The first argument of setIncludes is the slot of the view holding the includes. Entry 0
        // is rootLayout with six includes in slots 8 to 13, and entries 1 and 2 are topLayout and
        // middleLayout.
        sIncludes = new IncludedLayouts(23);
        // Slots pair with fields through the constructor casts, not through layout names. Slot 8
        // (toolbar_item_status_message) becomes buttonBackgroundLarge, slot 9 becomes featureTabs,
        // slot 10 mainButton, slot 11 features, slot 12 settingsButton and slot 13
        // featureTranslation.
        sIncludes.setIncludes(0, new String[] {"toolbar_item_status_message", "toolbar_item_main_button", "toolbar_item_button_background_large", "toolbar_feature_tabs", "toolbar_item_settings_button", "toolbar_feature_translation"}, new int[] {8, 9, 10, 11, 12, 13}, new int[] {R.layout.toolbar_item_status_message, R.layout.toolbar_item_main_button, R.layout.toolbar_item_button_background_large, R.layout.toolbar_feature_tabs, R.layout.toolbar_item_settings_button, R.layout.toolbar_feature_translation});
        sIncludes.setIncludes(1, new String[] {"toolbar_item_prediction"}, new int[] {4}, new int[] {R.layout.toolbar_item_prediction});
        sIncludes.setIncludes(2, new String[] {"toolbar_item_prediction"}, new int[] {5}, new int[] {R.layout.toolbar_item_prediction});
        sIncludes.setIncludes(3, new String[] {"toolbar_item_emojis", "toolbar_item_prediction"}, new int[] {6, 7}, new int[] {R.layout.toolbar_item_emojis, R.layout.toolbar_item_prediction});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.correctionsSizingView, 14);
        sViewsWithIds.put(R.id.featuresSizingView, 15);
        sViewsWithIds.put(R.id.divider_view1, 16);
        sViewsWithIds.put(R.id.divider_view2, 17);
        sViewsWithIds.put(R.id.correctionPagingRecycler, 18);
        sViewsWithIds.put(R.id.mainButtonIconDefault, 19);
        sViewsWithIds.put(R.id.grammaticaButtonIconExpand, 20);
        sViewsWithIds.put(R.id.featuresButtonIconCollapsed, 21);
        sViewsWithIds.put(R.id.featuresButtonIconExpanded, 22);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock. A bit set while this pass runs
        // then stays for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all eight children get the same model even if setViewModel runs mid-pass.
        // That call sets 0x400 again, and the next pass picks it up.
        final app.keyboard.KeyboardViewModel viewModel = mViewModel;
        // 0xc00 is 0x400 | 0x800. The model is pushed down only after setViewModel or invalidateAll, never for
        // a change reported by a child alone.
        if ((dirtyFlags & 0xc00L) != 0) {
            // mainButton and buttonBackgroundLarge are not handed the model. A null model is
            // passed on as is.
            this.emojis.setViewState(viewModel);
            this.featureTranslation.setViewModel(viewModel);
            this.features.setViewModel(viewModel);
            this.featureTabs.setViewModel(viewModel);
            // Direct field write rather than a setter, so no method of ImageBinding runs on
            // assignment.
            this.settingsButton.viewModel = viewModel;
            this.predictionTop.setItem(viewModel);
            this.predictionMiddle.setItem(viewModel);
            this.predictionBottom.setItem(viewModel);
        }
        // Runs every child's pending bindings inside this pass, whether or not the model changed.
        ViewDataBinding.executeBindingsOn(this.predictionTop);
        ViewDataBinding.executeBindingsOn(this.predictionMiddle);
        ViewDataBinding.executeBindingsOn(this.emojis);
        ViewDataBinding.executeBindingsOn(this.predictionBottom);
        ViewDataBinding.executeBindingsOn(this.buttonBackgroundLarge);
        ViewDataBinding.executeBindingsOn(this.featureTabs);
        ViewDataBinding.executeBindingsOn(this.mainButton);
        ViewDataBinding.executeBindingsOn(this.features);
        ViewDataBinding.executeBindingsOn(this.settingsButton);
        ViewDataBinding.executeBindingsOn(this.featureTranslation);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is 0x800, the full-rebind bit tested in executeBindings. Children are invalidated one by one
            // because they keep their own flags.
            mDirtyFlags = 2048L;

        }
        // The same ten children as in executeBindings. A child left out here would keep stale
        // bindings after a full invalidate.
        predictionTop.invalidateAll();
        predictionMiddle.invalidateAll();
        emojis.invalidateAll();
        predictionBottom.invalidateAll();
        buttonBackgroundLarge.invalidateAll();
        featureTabs.invalidateAll();
        mainButton.invalidateAll();
        features.invalidateAll();
        settingsButton.invalidateAll();
        featureTranslation.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // Each child must get the owner too, or it keeps observing under its previous one.
        super.setLifecycleOwner(lifecycleOwner);
        predictionTop.setLifecycleOwner(lifecycleOwner);
        predictionMiddle.setLifecycleOwner(lifecycleOwner);
        emojis.setLifecycleOwner(lifecycleOwner);
        predictionBottom.setLifecycleOwner(lifecycleOwner);
        buttonBackgroundLarge.setLifecycleOwner(lifecycleOwner);
        featureTabs.setLifecycleOwner(lifecycleOwner);
        mainButton.setLifecycleOwner(lifecycleOwner);
        features.setLifecycleOwner(lifecycleOwner);
        settingsButton.setLifecycleOwner(lifecycleOwner);
        featureTranslation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags first, then each child in a fixed order, and stops at the first
        // pending one. It returns false only when all eleven are clean.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (predictionTop.hasPendingBindings()) {
            return true;
        }
        if (predictionMiddle.hasPendingBindings()) {
            return true;
        }
        if (emojis.hasPendingBindings()) {
            return true;
        }
        if (predictionBottom.hasPendingBindings()) {
            return true;
        }
        if (buttonBackgroundLarge.hasPendingBindings()) {
            return true;
        }
        if (featureTabs.hasPendingBindings()) {
            return true;
        }
        if (mainButton.hasPendingBindings()) {
            return true;
        }
        if (features.hasPendingBindings()) {
            return true;
        }
        if (settingsButton.hasPendingBindings()) {
            return true;
        }
        if (featureTranslation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // 17 is the view model's variable id, the same id setViewModel announces. Any other id
        // returns false.
        if (17 == variableId) {
            setViewModel((app.keyboard.KeyboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(final KeyboardViewModel viewModel) {
        // The field is written before the flag, so the next executeBindings reads the new model once it sees
        // 0x400.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        // Announces property 17 to callbacks registered on this binding.
        notifyPropertyChanged(17);
        // Schedules executeBindings instead of running it here.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
        final int fieldId) {
        // Local field id n maps to bit 1 << n, for example id 5 sets 0x20. The object is cast to
        // the type its handler expects, so a different type at that id throws ClassCastException.
        // Handler names do not follow the field types: id 0 casts to ImageBinding,
        // settingsButton's type.
        switch (localFieldId) {
            case 0 :
                return onChangeFeatureTranslation((app.binding.ImageBinding) object, fieldId);
            case 1 :
                return onChangeButtonBackgroundLarge((app.binding.CardActionBinding) object, fieldId);
            case 2 :
                return onChangeSettingsButton((app.binding.ListItemBinding) object, fieldId);
            case 3 :
                return onChangeBottomPrediction((app.binding.HorizontalChipsBinding) object, fieldId);
            case 4 :
                return onChangeEmojis((app.binding.ResultListItemBinding) object, fieldId);
            case 5 :
                return onChangeMainButton((app.binding.BaseIconBinding) object, fieldId);
            case 6 :
                return onChangeStatusMessage((app.binding.KeyboardSettingsBinding2) object, fieldId);
            case 7 :
                return onChangeFeatureTabs((app.binding.ImageHeaderBinding) object, fieldId);
            case 8 :
                return onChangeTopPrediction((app.binding.HorizontalChipsBinding) object, fieldId);
            case 9 :
                return onChangeFeaturesPrediction((app.binding.HorizontalChipsBinding) object, fieldId);
        }
        // Ids outside 0 to 9 are ignored and return false, so no rebind follows.
        return false;
    }

    /**
     * Each handler reacts only to fieldId 0. It ORs its bit and returns true so ViewDataBinding
     * schedules a rebind. Any other field id returns false. The binding parameter is unused.
     */
    public boolean onChangeEmojis(final ResultListItemBinding ViewBinding,
        final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeStatusMessage(final KeyboardSettingsBinding2 ViewBinding,
        final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeSettingsButton(final ListItemBinding ViewBinding,
        final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeMainButton(final BaseIconBinding ViewBinding,
        final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeFeatureTabs(final ImageHeaderBinding ViewBinding,
        final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeTopPrediction(final HorizontalChipsBinding ViewBinding,
        final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeBottomPrediction(final HorizontalChipsBinding ViewBinding,
        final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeFeaturesPrediction(final HorizontalChipsBinding ViewBinding,
        final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0x1 to 0x200 fall outside the 0xc00 mask, so they do not push the model. They keep
     * hasPendingBindings true until the next pass clears them.
     */
    public boolean onChangeFeatureTranslation(final ImageBinding ViewBinding,
        final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeButtonBackgroundLarge(final CardActionBinding ViewBinding,
        final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
