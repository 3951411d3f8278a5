/*
 * Binds a mood feature layout that has only id-located views and no bound expressions. The
 * constructor collects fourteen child views, wraps two of them in their own bindings and passes
 * everything to the parent binding. Afterwards the only state is a dirty-flag word that
 * invalidateAll sets and executeBindings clears, so a rebind changes nothing on screen.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynolor.grammatica.android.R;

public class MoodFeatureBindingImpl extends ContentBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 14; slot 0 is the root, giving 15 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_message, 1);
        sViewsWithIds.put(R.id.paywall, 2);
        sViewsWithIds.put(R.id.mood_content_group, 3);
        sViewsWithIds.put(R.id.title_group, 4);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.title, 5);
        sViewsWithIds.put(R.id.titleDivider, 6);
        sViewsWithIds.put(R.id.progress_background, 7);
        sViewsWithIds.put(R.id.percentage_bar, 8);
        sViewsWithIds.put(R.id.current_mood_emoji, 9);
        sViewsWithIds.put(R.id.percentage_background, 10);
        sViewsWithIds.put(R.id.percentage, 11);
        sViewsWithIds.put(R.id.description, 12);
        sViewsWithIds.put(R.id.moods_list, 13);
        sViewsWithIds.put(R.id.loading_progress, 14);
    }

    public MoodFeatureBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public MoodFeatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields. Slots 2 and 1 are wrapped with their own static bind methods
        // when the view exists; if a view is absent from the inflated layout, null is passed
        // instead.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (TextView) bindings[12]
            , (ProgressBar) bindings[14]
            , (Group) bindings[3]
            , (RecyclerView) bindings[13]
            , bindings[2] != null ? DialogButtonsBinding2.bind((View) bindings[2]) : null
            , (TextView) bindings[11]
            , (ImageView) bindings[10]
            , (ProgressBar) bindings[8]
            , (ImageView) bindings[7]
            , bindings[1] != null ? DialogActionsBinding.bind((View) bindings[1]) : null
            , (TextView) bindings[5]
            , (View) bindings[6]
            , (Group) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit used.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields there are no cases, so every change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variable id without storing anything, so callers always see the
        // variable as accepted.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
