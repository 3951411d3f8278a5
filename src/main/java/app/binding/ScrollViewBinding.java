/*
 * Binds a chip list model and a keyboard view model to a header with a title TextView above a
 * HorizontalScrollView. The title's text and visibility come from the chips model in
 * executeBindings. The title's click listener is attached only on the full-refresh pass. A click
 * goes through ClickHandler to onClick, which passes the current chips to the item's
 * onToolbarItemSelected.
 */
package app.binding;

import android.view.View;

import com.cynolor.grammatica.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import adapters.BindingAdapters;

public class ScrollViewBinding extends HorizontalChipsBinding implements ClickHandler.ClickCallback  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scroll_view, 2);
    }
    /**
     * Bits: 0x1 chips, 0x2 item, 0x4 full refresh.
     */
    public long mDirtyFlags = -1L;
    /**
     * A single listener per binding. The 1 given at construction comes back as sourceId in
     * onClick.
     */
    public final android.view.View.OnClickListener clickListener;

    public ScrollViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ScrollViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.HorizontalScrollView) bindings[2]
            );
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the listener exists when the first pass attaches it.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 15 is the chips model and id 17 is the item.
        if (15 == variableId) {
            setChips((feature.ChipListModel) variable);
        }
        else if (17 == variableId) {
            setItem((app.keyboard.KeyboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChips(feature.ChipListModel Chips) {
        this.mChips = Chips;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setItem(app.keyboard.KeyboardViewModel item) {
        // executeBindings never tests bit 0x2; the item is read only inside onClick.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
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
        feature.ChipListModel chips = this.mChips;

        java.lang.String chipsLabel = null;
        // Computed on every pass but used only inside the 0x5 blocks.
        boolean chipsNotNull = (chips) != (null);
        if ((dirtyFlags & 0x5L) != 0) {
                if (chipsNotNull) {
                    chipsLabel = chips.getLabel();
                }
        }
        // Mask 0x5 is the chips bit or the full-refresh bit. With null chips the label stays null
        // and setVisible receives false.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, chipsLabel);
            BindingAdapters.setVisible(this.titleText, chipsNotNull);
        }
        // Only the 0x4 full-refresh pass attaches the listener, so a chips change alone does not
        // reattach it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleText.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // Both fields are read at click time, so the most recently set values are used.
        feature.ChipListModel chips = this.mChips;
        app.keyboard.KeyboardViewModel item = this.mItem;
        boolean itemNotNull = false;
        itemNotNull = (item) != (null);
        // A click with no item set does nothing. A null chips value is passed on unchanged.
        if (itemNotNull) {
            item.onToolbarItemSelected(chips, false);
        }
    }
}
