/*
 * Binds a toggle row: each setter stores its value, sets its own dirty bit and requests a rebind,
 * and executeBindings later copies only the dirty values onto the views. The checked state is a
 * LiveData registered as local field 0, so its changes come back through onFieldChange and mark
 * the switch dirty without a setter call. Clicks on the container reach onClick through a
 * ClickHandler, which runs whatever action is stored at click time. Bits: 0x1 checked, 0x2 tint,
 * 0x4 icon, 0x8 action, 0x10 title, 0x20 full refresh.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.callback.ClickHandler;

public class FeatureToggleBindingImpl extends FeatureToggleBinding implements ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so anything that reads the flags before invalidateAll sees all
     * bindings pending.
     */
    public long mDirtyFlags = -1L;

    public final FrameLayout container;
    public final View.OnClickListener mCallback1;

    static {
        sIncludes = null;
        // No id map, so mapBindings fills the 5 slots only from views that the layout tags.
        sViewsWithIds = null;
    }

    public FeatureToggleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FeatureToggleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: the checked LiveData.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (Switch) bindings[2]
            , (TextView) bindings[4]
            );
        this.container = (FrameLayout) bindings[1];
        this.container.setTag(null);
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.toggleSwitch.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit; every mask in executeBindings includes it, so each
                // view is rebound.
                mDirtyFlags = 0x20L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onCheckedChanged((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (11 == variableId) {
                setChecked((LiveData) variable);
            }
            else            if (13 == variableId) {
                setTintColor((int) variable);
            }
            else            if (7 == variableId) {
                setIcon((Drawable) variable);
            }
            else            if (6 == variableId) {
                setOnClickAction((kotlin.jvm.functions.Function0) variable);
            }
            else            if (14 == variableId) {
                setTitle((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setOnClickAction(kotlin.jvm.functions.Function0 onClickAction) {
        this.mOnClickAction = onClickAction;
        synchronized(this) {
            // No view property depends on this bit; onClick reads mOnClickAction when the click
            // happens, so a new action takes effect without a rebind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setIcon(Drawable icon) {
        this.mIcon = icon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setChecked(LiveData<Boolean> checked) {
        // Moves the observer from the old LiveData to the new one (null drops it) before the field
        // is stored.
        updateLiveDataRegistration(0, checked);
        this.mChecked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setTintColor(int tintColor) {
        this.mTintColor = tintColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public boolean onCheckedChanged(LiveData<Boolean> Checked, int fieldId) {
        // Only field id 0, a change of the whole value, counts; a true result tells the base class
        // that the binding is now dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // onClickAction != null
        boolean onClickActionJavaLangObjectNull = false;
        kotlin.jvm.functions.Function0 onClickAction = mOnClickAction;
        onClickActionJavaLangObjectNull = (onClickAction) != (null);
        // A null action makes the click do nothing; sourceId is not consulted because only one
        // callback exists.
        if (onClickActionJavaLangObjectNull) {
            kotlin.Unit result = (kotlin.Unit) onClickAction.invoke();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a setter racing this call
            // sets a fresh bit and gets a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        LiveData<Boolean> checked = mChecked;
        int tintColor = mTintColor;
        Drawable icon = mIcon;
        String title = mTitle;
        // safeUnbox(checked.getValue())
        boolean androidXDatabindingViewDataBindingSafeUnboxChecked = false;

        // Example: after setTitle and then setIcon, the flags are 0x14; 0x14 & 0x24 updates the
        // icon, 0x14 & 0x30 updates the title, and the switch, tint and listener steps are
        // skipped.
        if ((dirtyFlags & 0x21L) != 0) {
                // A null LiveData or a null value unboxes to false, which leaves the switch
                // unchecked.
                androidXDatabindingViewDataBindingSafeUnboxChecked = ViewDataBinding.safeUnbox(checked != null ? (Boolean) checked.getValue() : null);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.container.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // image tint lists need API 21
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconView.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(tintColor));
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, androidXDatabindingViewDataBindingSafeUnboxChecked);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
