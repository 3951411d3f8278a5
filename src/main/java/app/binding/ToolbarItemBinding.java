/*
 * Concrete binding for a toolbar item: an image view that calls the model's openApp() when tapped,
 * plus an included layout held as a nested IconBadgeBinding. A tap goes from the listener created
 * in the constructor to onClick, which reads the current viewModel at that moment. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also reach the nested binding, so
 * both bind together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.callback.ClickHandler;
import app.keyboard.KeyboardViewModel;

import com.cynolor.grammatica.android.R;

public class ToolbarItemBinding extends ImageBinding implements ClickHandler.ClickCallback {

  /**
   * 3 is the size of the bindings array; slot 2 receives the included layout.
   */
  public static final ViewDataBinding.IncludedLayouts includes =  new ViewDataBinding.IncludedLayouts(3);
  public static final SparseIntArray sparseIds;

  static {
    // Index 0 places the include inside the root view, and its binding goes into slot 2 from the
    // small background layout.
    includes.setIncludes(0,
        new String[] {"toolbar_item_button_background_small"},
        new int[] {2},
        new int[] {R.layout.toolbar_item_button_background_small});
    // No views are looked up by id; slots 0 and 1 are the root and the image view.
    sparseIds = null;
  }
  // views
  public final IconBadgeBinding includedIcon;
  public final ConstraintLayout root;

  // listeners
  public final View.OnClickListener mCallback1;

  public ToolbarItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sparseIds));

  }
  public ToolbarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        );
    this.includedIcon = (IconBadgeBinding) bindings[2];
    // Registering the nested binding as contained routes its rebind requests through this binding.
    setContainedBinding(this.includedIcon);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.imageView.setTag(null);
    setRootTag(root);
    // Created after the views are set and before invalidateAll, so it exists when the first pass
    // attaches it.
    mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending 0x1 with the full-rebind bit 0x2, which on its own also attaches the
      // listener.
      mDirtyFlags = 0x2L;
    }
    // The nested binding is invalidated too, so its next pass rebinds everything.
    includedIcon.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested binding counts as pending here as well.
    if (includedIcon.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The nested binding gets the same owner, so LiveData in the included layout follows this
    // binding's lifecycle.
    includedIcon.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      if (17 == variableId) {
        setViewModel((KeyboardViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(KeyboardViewModel ViewModel) {
    // viewModel is not declared here, so it comes from ImageBinding; onClick reads this same
    // field.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The listener is set only on a full rebind (0x2). Swapping the model (0x1) needs no new
    // listener, because onClick reads viewModel at click time.
    if ((dirtyFlags & 0x2L) != 0) {
      this.imageView.setOnClickListener(mCallback1);
    }
    // Runs the nested binding's pass every time, even when this binding's own flags were zero.
    executeBindingsOn(includedIcon);
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    KeyboardViewModel viewModel = this.viewModel;

    // With no model set, a tap does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.openApp();
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
