package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.cynolor.grammatica.android.R;

import adapters.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.Converters;

/**
 * Binds title text, badge icon and display state onto the motion header views. Dirty bits: title
 * 0x1, icon 0x2, state 0x4, full rebind 0x8.
 */
public class BackgroundTabBinding extends MotionHeaderBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These views have ids but no binding expressions. The number is each view's slot in the
        // bindings array given to the second constructor.
        sViewsWithIds.put(R.id.background_tab_opened, 3);
        sViewsWithIds.put(R.id.background_tab_closed, 4);
    }
    /**
     * Starts with every bit set, so nothing is skipped before the first invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public BackgroundTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count, indices 0 to 4, including the two id-only views at 3 and 4.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public BackgroundTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.motionLayout.setTag(null);
        this.badgeIcon.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is not used by any setter, and it matches every mask in executeBindings
                // (0xa, 0xc, 0x9), so all three views get written.
                mDirtyFlags = 0x8L;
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
        // An unknown id changes nothing and returns false. A value of the wrong type throws
        // ClassCastException.
        if (14 == variableId) {
            setTitleText((String) variable);
        }
        else if (7 == variableId) {
            setIconDrawable((Drawable) variable);
        }
        else if (2 == variableId) {
            // Unboxed for the int parameter, so a null Integer throws NullPointerException.
            setDisplayState((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleText(String TitleText) {
        this.titleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setIconDrawable(Drawable IconDrawable) {
        this.iconDrawable = IconDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setDisplayState(int DisplayState) {
        this.displayState = DisplayState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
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
            // Flags are copied and cleared under the lock, so a setter running after this marks a
            // new rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String titleText = this.titleText;
        android.graphics.drawable.Drawable iconDrawable = this.iconDrawable;
        int displayState = this.displayState;

        // 0xa means the icon bit 0x2 or the full-rebind bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.setImageDrawable(this.badgeIcon, iconDrawable);
        }
        // image tint lists need API 21
        if ((dirtyFlags & 0xcL) != 0 && getBuildSdkInt() >= 21) {
            // Runs on the state bit 0x4 or the full-rebind bit 0x8.
            this.badgeIcon.setImageTintList(Converters.convertColorToColorStateList(displayState));
        }
        // 0x9 means the title bit 0x1 or the full-rebind bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }
}
