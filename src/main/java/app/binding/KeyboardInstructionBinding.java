/*
 * Binding for a scrolling instructions screen whose views carry no binding expressions. Only the
 * NestedScrollView root is tagged; the six other views are found by id. A KeyboardLayoutsViewModel
 * is accepted under variable id 17, and setListModel only stores it. executeBindings writes
 * nothing and only clears the dirty flags.
 */
package app.binding;

import android.view.View;

import com.cynolor.grammatica.android.R;

public class KeyboardInstructionBinding extends ListContentBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.instruction_text, 1);
        sViewsWithIds.put(R.id.education_text, 2);
        sViewsWithIds.put(R.id.education_card, 3);
        sViewsWithIds.put(R.id.education_screenshot, 4);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.title, 5);
        sViewsWithIds.put(R.id.keyboard_language_list, 6);
    }
    /**
     * The only bit in use is 0x2, which invalidateAll sets.
     */
    public long mDirtyFlags = -1L;

    public KeyboardInstructionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root in 0 and the id-mapped views in 1 to 6.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public KeyboardInstructionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        // Only the root was located by tag, so only its tag is cleared.
        this.scrollContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 17 is the only variable id this layout accepts.
        if (17 == variableId) {
            setListModel((app.calviria.KeyboardLayoutsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListModel(app.calviria.KeyboardLayoutsViewModel ListModel) {
        this.mListModel = ListModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags lets hasPendingBindings report false after a pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
