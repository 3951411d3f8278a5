package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.cynolor.grammatica.android.R;

import adapters.BindingAdapters;
import androidx.databinding.adapters.Converters;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Shows one of two logo drawables based on selected and tints the logo's background by tintIndex.
 * Dirty bits: selected 0x1, tint 0x2, full rebind 0x4.
 */
public class LogoBinding extends ToggleBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both views are found by tag rather than by id, so no id table is needed.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.ImageView logoView;

    public LogoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root layout at 0 and the logo image at 1.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public LogoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.logoView = (android.widget.ImageView) bindings[1];
        this.logoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x5 and 0x6 masks, so drawable and tint are both applied.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (1 == variableId) {
            // Unboxed for the int parameter, so a null Integer throws NullPointerException.
            setTintIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTintIndex(int TintIndex) {
        this.tintIndex = TintIndex;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setSelected(Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = this.selected;
        int tintIndex = this.tintIndex;
        Drawable logoDrawable;

        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset selection shows the
            // unselected drawable.
            boolean selectedSelected = safeUnbox(selected);
            if ((dirtyFlags & 0x5L) != 0) {
                if(selectedSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            Context logoViewContext;
            int logoDrawableId;
            if(selectedSelected) {
                    logoViewContext = logoView.getContext();
                    logoDrawableId = 2131231178;
            }
            else {
                    logoViewContext = logoView.getContext();
                    logoDrawableId = R.drawable.ic_typeright_signet___flat;
            }
            logoDrawable = AppCompatResources.getDrawable(logoViewContext, logoDrawableId);
        }
        else {
            // This null is never written, because the view is updated only under the same 0x5
            // mask.
            logoDrawable = null;
        }
        // background tint lists need API 21
        if ((dirtyFlags & 0x6L) != 0 && getBuildSdkInt() >= 21) {
            // Runs on the tint bit 0x2 or the full-rebind bit 0x4.
            this.logoView.setBackgroundTintList(Converters.convertColorToColorStateList(tintIndex));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Uses the same 0x5 mask as the drawable lookup, so only a freshly loaded drawable
            // reaches the view.
            BindingAdapters.setImageDrawable(this.logoView, logoDrawable);
        }
    }
}
