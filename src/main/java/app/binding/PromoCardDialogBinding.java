/*
 * Concrete binding for the promo card layout that only locates its views: mapBindings fills an
 * eight-slot array from the id table, and the constructor casts slots 1 to 7 into the
 * PromoCardBinding fields and slot 0 into root. There are no observed fields and executeBindings
 * binds nothing. The dirty flag therefore only records whether a pass has run since invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.keyboard.KeyboardViewModel;

import com.google.android.material.button.MaterialButton;
import com.cynolor.grammatica.android.R;

public class PromoCardDialogBinding extends PromoCardBinding  {

  public static final ViewDataBinding.IncludedLayouts includes =  null;
  public static final SparseIntArray sparseIds;

  static {
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.main_background, 1);
    sparseIds.put(com.cynolor.grammatica.android.R.id.spacer, 2);
    sparseIds.put(R.id.button_close, 3);
    sparseIds.put(R.id.button_learn_more, 4);
    sparseIds.put(R.id.arrow, 5);
    sparseIds.put(R.id.label_header, 6);
    sparseIds.put(R.id.label_body, 7);
  }
  // views
  public final ConstraintLayout root;

  public PromoCardDialogBinding(DataBindingComponent bindingComponent, View root) {
    // 8 is the array size: slot 0 for the root plus the seven ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sparseIds));

  }
  public PromoCardDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the PromoCardBinding constructor order, not slot order: arrow comes from
    // slot 5 and the background image from slot 1.
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (MaterialButton) bindings[3]
        , (MaterialButton) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (ImageView) bindings[1]
        , (View) bindings[2]
        );
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only bit ever set here, and only its being nonzero matters.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No cases, because there are no observed fields; every change notice is refused.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // Accepts id 17 only; the cast throws ClassCastException if the value is not a
      // KeyboardViewModel.
      if (17 == variableId) {
        setViewModel((KeyboardViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Only stores the model. No dirty bit is set, and executeBindings() binds nothing from it.
   */
  public void setViewModel(KeyboardViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass; hasPendingBindings then reports false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
