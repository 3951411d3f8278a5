/*
 * Binds a row of up to three prediction texts. setItems and setViewState store their values with
 * dirty bits 1 and 2, and invalidateAll sets bit 4. executeBindings fills the texts from the first
 * three list entries and shows the second and third groups only when the list is long enough. Taps
 * go through three ClickHandler listeners created with source ids 1 to 3, each calling back into
 * onClick, which passes the zero-based slot to the current KeyboardViewModel. The view model is
 * read at tap time, so replacing it needs no view update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.keyboard.KeyboardViewModel;
import adapters.BindingAdapters;

public class ListGroupBinding extends ResultListItemBinding implements app.callback.ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the two divider views are located by id. Slots 0 to 5 are bound views found through
        // their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_view1, 6);
        sViewsWithIds.put(R.id.divider_view2, 7);
    }

    public long mDirtyFlags = -1L;

    public ListGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ListGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[6]
                , (View) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (Group) bindings[4]
                , (Group) bindings[5]
        );

        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.secondGroup.setTag(null);
        this.thirdGroup.setTag(null);

        setRootTag(root);
        // Listeners are created before invalidateAll so the first bind can attach them. Source ids
        // 1 to 3 map to prediction indexes 0 to 2 in onClick.
        thirdItemClickListener = new app.callback.ClickHandler(this, 3);
        secondItemClickListener = new app.callback.ClickHandler(this, 2);
        firstItemClickListener = new app.callback.ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = false;
        // Id 4 takes a raw List whose first three entries are later cast to String. A non-String
        // among them fails at bind time with ClassCastException.
        if (4 == variableId) {
            setItems((List) variable);
            handled = true;
        }
        else if (17 == variableId) {
            setViewState((KeyboardViewModel) variable);
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int index, Object objj, int k) {
        return false;
    }

    @Override
    public void setItems(@Nullable List items) {
        this.items = items;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable KeyboardViewModel ViewState) {
        this.viewState = ViewState;
        synchronized (this) {
            // Bit 2 is outside every mask tested in executeBindings, so setting the view model
            // changes no views. It only takes effect on the next tap.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // With a null view model any tap does nothing. An unknown source id matches no case and is
        // ignored.
        switch (sourceId) {
            case 1: {
                final KeyboardViewModel ViewState = this.viewState;
                if (ViewState != null) {
                    ViewState.onPredictionSelected(0);
                }
                break;
            }
            case 2: {
                final KeyboardViewModel ViewState = this.viewState;
                if (ViewState != null) {
                    ViewState.onPredictionSelected(1);
                }
                break;
            }
            case 3: {
                final KeyboardViewModel ViewState = this.viewState;
                if (ViewState != null) {
                    ViewState.onPredictionSelected(2);
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List items = this.items;
        // Mask 5 refreshes the texts when a new list arrives or invalidateAll has run.
        long itemsFlags = 5L & dirtyFlags;
        String firstItem = null;
        String secondItem = null;
        String thirdItem = null;
        boolean showSecondGroup = false;
        boolean showThirdGroup = false;
        if (itemsFlags != 0L) {
            int size = 0;
            // getFromList yields null for an index past the end, so a short list leaves the later
            // texts null. For example, a two-entry list fills the first and second texts, nulls
            // the third, shows the second group and hides the third. A null list keeps size 0 and
            // hides both groups, while the first text always stays visible.
            if (items != null) {
                thirdItem = (String) ViewDataBinding.getFromList(items, 2);
                firstItem = (String) ViewDataBinding.getFromList(items, 0);
                size = items.size();
                secondItem = (String) ViewDataBinding.getFromList(items, 1);
            }
            showSecondGroup = size >= 2;
            showThirdGroup = size >= 3;
        }
        // The listeners never change after construction, so they are attached only on a bind that
        // follows invalidateAll.
        if ((dirtyFlags & 4) != 0) {
            this.firstText.setOnClickListener(firstItemClickListener);
            this.secondText.setOnClickListener(secondItemClickListener);
            this.thirdText.setOnClickListener(thirdItemClickListener);
        }
        if (itemsFlags != 0L) {
            TextViewBindingAdapter.setText(this.firstText, firstItem);
            TextViewBindingAdapter.setText(this.secondText, secondItem);
            TextViewBindingAdapter.setText(this.thirdText, thirdItem);
            BindingAdapters.setVisible(this.secondGroup, showSecondGroup);
            BindingAdapters.setVisible(this.thirdGroup, showThirdGroup);
        }
    }

    /**
     * These are final and assigned in the constructor. Each one routes its tap to onClick with its
     * own source id.
     */
    public final View.OnClickListener thirdItemClickListener;
    public final View.OnClickListener secondItemClickListener;
    public final View.OnClickListener firstItemClickListener;
}
