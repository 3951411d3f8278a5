/*
 * Concrete logo binding that feeds its three variables into the nested ToggleBinding and the left
 * image. Each setter stores the value, sets one bit in mDirtyFlags, notifies its property id and
 * requests a rebind. executeBindings takes and clears the bits under the lock, applies only the
 * variables whose bits are set, then runs the nested binding's own pass. Invalidation, pending
 * checks and lifecycle owner changes are all forwarded to the nested binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import adapters.BindingAdapters;
import com.cynolor.grammatica.android.R;

public class TyperightLogoBindingImpl extends TyperightLogoBinding  {


    @Nullable
    public static final IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are four slots. The root at slot 0 includes typeright_logo_mini, whose binding
        // goes to slot 2, and word_mark takes slot 3. That leaves slot 1 for the tagged left
        // image.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"typeright_logo_mini"}
            , new int[] {2}
            , new int[] {R.layout.typeright_logo_mini});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.word_mark, 3);
    }
    public final ConstraintLayout mboundView0;

    public TyperightLogoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 1 fills the left image parameter and the word_mark view in slot 3 fills the right image
     * parameter. setContainedBinding makes the nested logo binding route its rebind requests
     * through this one.
     */
    public TyperightLogoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ToggleBinding) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            );
        setContainedBinding(this.typerightLogo);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.leftImage.setTag(null);
        setRootTag(root);
        // rebind dirty targets
        invalidateAll();
    }

    public long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 (value 16) is the full-invalidation bit. Every mask in executeBindings
            // includes it, so all three variables are applied. The nested binding is invalidated
            // as well, since its own pass runs separately.
            mDirtyFlags = 16;
        }
        typerightLogo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, because executeBindings runs
        // it.
        if (typerightLogo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 9, 1 and 10 map to animating, logo state and wordmark visibility, and any other id
        // returns false.
        boolean variableSet = true;
        if (9 == variableId) {
            setAnimating((Boolean) variable);
        }
        else if (1 == variableId) {
            // Unboxing throws NullPointerException if a null value is passed for id 1.
            setLogoState((Integer) variable);
        }
        else if (10 == variableId) {
            setWordmarkVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAnimating(@Nullable Boolean Animating) {
        this.mAnimating = Animating;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setLogoState(int LogoState) {
        this.mLogoState = LogoState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setWordmarkVisible(@Nullable Boolean WordmarkVisible) {
        this.mWordmarkVisible = WordmarkVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.typerightLogo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the nested logo binding.
        switch (localFieldId) {
            case 0 :
                return onLogoBindingChanged((ToggleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLogoBindingChanged(ToggleBinding LogoBinding, int fieldId) {
        // Only field id 0 sets bit 0. No mask in executeBindings includes bit 0, so such a change
        // leads only to the nested binding's pass at the end.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are read and cleared under the lock, so a setter that runs during the pass
        // sets new bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // logoState
        int logoState = mLogoState;
        // animating
        Boolean animating = mAnimating;
        // wordmarkVisible
        Boolean wordmarkVisible = mWordmarkVisible;

        boolean wordmarkVisibleAndroidDatabindingToGone = false;
        // Mask 0x18 matches bit 3 (wordmark) or bit 4 (full pass). For example,
        // setWordmarkVisible(null) leaves the flags at 0x8, which matches. safeUnbox then turns
        // null into false, and false is passed to setVisible for the left image.
        if ((dirtyFlags & 0x18L) != 0) {
             wordmarkVisibleAndroidDatabindingToGone = ViewDataBinding.safeUnbox(wordmarkVisible);
        }
        // Mask 0x14 matches bit 2 (logo state) or bit 4, so the tint index is reapplied only after
        // setLogoState or on a full pass.
        if ((dirtyFlags & 0x14L) != 0) {

            this.typerightLogo.setTintIndex(logoState);
        }
        // Mask 0x12 matches bit 1 (animating) or bit 4.
        if ((dirtyFlags & 0x12L) != 0) {

            this.typerightLogo.setSelected(animating);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            BindingAdapters.setVisible(this.leftImage, wordmarkVisibleAndroidDatabindingToGone);
        }
        // Runs on every pass, after this binding's values have been pushed into the nested
        // binding.
        ViewDataBinding.executeBindingsOn(this.typerightLogo);
    }
    /* flag mapping
        flag 0 (0x1L): logoBinding
        flag 1 (0x2L): animating
        flag 2 (0x4L): logoState
        flag 3 (0x8L): wordmarkVisible
        flag 4 (0x10L): null
    flag mapping end*/
}
