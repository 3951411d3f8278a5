/*
 * Binds a subscription screen to the ScrollFormBinding fields, with no data variables. The screen
 * has a details text field, three buttons and a ScrollView root. mapBindings fills five slots,
 * with the ScrollView at index 0 and the ids of sViewsWithIds at 1 to 4, and the constructor casts
 * them in the superclass's parameter order. The remaining methods only track whether the first,
 * empty binding pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public class SubscriptionBinding extends ScrollFormBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subscriptionDetails, 1);
        sViewsWithIds.put(R.id.fetchSubscriptions, 2);
        sViewsWithIds.put(R.id.share, 3);
        sViewsWithIds.put(R.id.button_check_sandbox_status, 4);
    }

    public SubscriptionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SubscriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ScrollView at slot 0 is handed to the superclass as its third view argument
        // rather than kept in a root field of this class.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (Button) bindings[2]
            , (ScrollView) bindings[0]
            , (Button) bindings[3]
            , (EditText) bindings[1]
            );
        this.formScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing it. Since executeBindings only resets the flag, no view
        // here changes after construction.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flags: 0x1L = invalidate all
    public  long dirtyFlags = 0xffffffffffffffffL;
}
