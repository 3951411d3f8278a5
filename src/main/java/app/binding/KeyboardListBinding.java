package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

import com.cynolor.grammatica.android.R;

/**
 * Binds a root layout and a list. It observes nothing and has no values to bind.
 */
public class KeyboardListBinding extends RecyclerBinding  {

  public static final ViewDataBinding.i_2 includes =  null;
  public static final SparseIntArray sparseIds;

  static {
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.keyboard_layout_list, 1);
  }
  // views
  public final ConstraintLayout root;

  public KeyboardListBinding(e_2 bindingComponent, View root) {
    // Two slots: 0 is the root and 1 is the RecyclerView found by keyboard_layout_list.
    this(bindingComponent, root, D(bindingComponent, root, 2, includes, sparseIds));

  }
  public KeyboardListBinding(e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    M(root);
    A();
  }

  @Override
  public void A() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    I();
  }

  @Override
  public boolean y() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean E(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean N(int variableId, Object variable) {
      return true;
  }

  @Override
  public void m() {
    // Only clears the flags; no view is updated from data.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
