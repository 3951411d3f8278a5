/*
 * Concrete binding for the Spanish support screen. It has no variables or observed fields, so
 * beyond mapping views it only keeps the dirty-flag cycle. The ten id-only views fill slots 1 to
 * 10 of an eleven-entry array, in the order of the static block. The root constraint layout fills
 * slot 0, which this class keeps in its own field. invalidateAll sets bit 0, hasPendingBindings
 * reads it, and executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cynolor.grammatica.android.R;

public class SpanishNowSupportedBindingImpl extends SpanishNowSupportedBinding  {


    @Nullable
    public static final IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.icon_spanish, 2);
        sViewsWithIds.put(R.id.title_spanish, 3);
        sViewsWithIds.put(R.id.description_spanish, 4);
        sViewsWithIds.put(R.id.icon_layouts, 5);
        sViewsWithIds.put(R.id.title_layouts, 6);
        sViewsWithIds.put(R.id.description_layouts, 7);
        sViewsWithIds.put(R.id.footer, 8);
        sViewsWithIds.put(R.id.imageView, 9);
        sViewsWithIds.put(R.id.button_done, 10);
    }
    /**
     * Holds the root layout from slot 0, since the superclass has no field for it.
     */
    public final ConstraintLayout rootLayout;

    public SpanishNowSupportedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public SpanishNowSupportedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from the slot its id got in sViewsWithIds; for example,
        // button_done comes first from slot 10. The order must match the superclass constructor's
        // parameters, or a cast fails or the wrong view lands in a field.
        super(bindingComponent, root, 0
            , (Button) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's binding tag after mapping, then calling setRootTag, links the root
        // view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty targets
        invalidateAll();
    }

    public long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
