/*
 * Maps the synonyms panel's views into the fields of MoodPanelBinding and binds nothing dynamic.
 * The constructor fills ten slots, binds the included empty-state layout through LinearRootBinding
 * when it is present, and invalidates once. executeBindings only clears the flags, so the views
 * keep whatever the layout and other code set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public class SynonymsBinding extends MoodPanelBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 9 come from these ids; slot 0 is the root ConstraintLayout, found by tag.
     */
    public static final SparseIntArray views = new SparseIntArray();
    static {
        views.put(R.id.view_empty_synonyms, 1);
        views.put(com.cynolor.grammatica.android.R.id.title, 2);
        views.put(R.id.apply_button, 3);
        views.put(R.id.titleDivider, 4);
        views.put(R.id.sentencesList, 5);
        views.put(R.id.viewOverflowPagerIndicator, 6);
        views.put(R.id.synonymListDivider, 7);
        views.put(R.id.synonymsList, 8);
        views.put(R.id.announcement, 9);
    }
    public final ConstraintLayout rootLayout;

    /**
     * The single bit 0x1 only records that a pass is pending.
     */
    public long mDirtyFlags = -1L;

    public SynonymsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, views));
    }

    public SynonymsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the root of the included empty-state layout. It is bound with
        // LinearRootBinding.bind when found and passed as null otherwise, so the base field can be
        // null.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            , bindings[1] != null ? LinearRootBinding.bind((android.view.View) bindings[1]) : null
            , (ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is all a pass does; afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
