/*
 * Concrete binding for a layout that holds only a RecyclerView and has no variables or observed
 * fields. mapBindings fills a two-slot array: slot 0 is the root ConstraintLayout and slot 1,
 * found by id, is the list handed to RecyclerBinding. The dirty-flag cycle only sets and clears a
 * single bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.cynolor.grammatica.android.R;

public class KeyboardListBinding extends RecyclerBinding  {

  public static final ViewDataBinding.IncludedLayouts includes =  null;
  public static final SparseIntArray sparseIds;

  static {
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.keyboard_layout_list, 1);
  }
  // views
  public final ConstraintLayout root;

  public KeyboardListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sparseIds));

  }
  public KeyboardListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed fields, which matches onFieldChange refusing every change.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit used; it makes hasPendingBindings report true until executeBindings
      // resets it.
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Reports every variable id as set without storing anything.
      return true;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is the whole pass, since nothing is bound.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
