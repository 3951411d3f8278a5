/*
 * Binds the correction result layout by locating five views by index, passing four of them to
 * CorrectionResultBinding and keeping the root itself. Its dirty flags follow the usual
 * ViewDataBinding cycle: invalidateAll sets a bit and schedules a pass, hasPendingBindings reports
 * the bit, and executeBindings clears it. No view is updated in that pass, and setViewModel stores
 * the model without setting a bit or requesting a rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public class CorrectionTextBinding extends CorrectionResultBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slot 0 is reserved for the root, so the four
     * ids take slots 1 to 4.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.correction_toolbar_text_layout, 2);
        sViewsWithIds.put(R.id.incorrect_word, 3);
        sViewsWithIds.put(R.id.correct_word, 4);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CorrectionTextBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids in sViewsWithIds, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CorrectionTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional mapping into title, textLayout, correctWord and scrollView: title receives
        // the incorrect_word view (slot 3), correctWord receives the correct_word view (slot 4),
        // textLayout is slot 2 and scrollView is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.HorizontalScrollView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag used to find the root during mapping, then links this binding to the root
        // view so it can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class uses; while it is set, hasPendingBindings reports
                // true.
                mDirtyFlags = 0x2L;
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
        // Only variable id 17 is accepted; any other id returns false so the caller knows it was
        // not handled here.
        if (17 == variableId) {
            setViewModel((app.keyboard.KeyboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observed field can report a
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    public void setViewModel(app.keyboard.KeyboardViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock; no view is bound from them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
