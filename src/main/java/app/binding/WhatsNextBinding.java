/*
 * Concrete binding for the what's-next screen that locates a header, three news blocks, a done
 * button and a sizing view, and binds a fixed state onto an included logo layout held as a
 * ToggleBinding. There is no model: on a full rebind executeBindings marks the logo selected and
 * tints it from a color resource, then always runs the logo's own pass. Changes the logo reports
 * through onFieldChange set bit 0x1. invalidateAll, hasPendingBindings and setLifecycleOwner also
 * reach the logo.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.cynolor.grammatica.android.R;

public class WhatsNextBinding extends WhatsNextMoreBinding  {

  /**
   * 14 slots: 0 is the root, 1 a second ConstraintLayout, 2 the included logo and 3 to 13 the
   * views found by id.
   */
  public static final ViewDataBinding.IncludedLayouts includes =  new ViewDataBinding.IncludedLayouts(14);
  public static final SparseIntArray sparseIds;

  static {
    // Index 1 places the logo include inside the second ConstraintLayout rather than the root; its
    // binding goes into slot 2.
    includes.setIncludes(1,
        new String[] {"typeright_logo_mini"},
        new int[] {2},
        new int[] {R.layout.typeright_logo_mini});
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.header, 3);
    sparseIds.put(R.id.sizing_view, 4);
    sparseIds.put(R.id.first_news_header, 5);
    sparseIds.put(R.id.first_news, 6);
    sparseIds.put(R.id.second_news_icon, 7);
    sparseIds.put(R.id.second_news_header, 8);
    sparseIds.put(R.id.second_news, 9);
    sparseIds.put(R.id.third_news_icon, 10);
    sparseIds.put(R.id.third_news_header, 11);
    sparseIds.put(R.id.third_news, 12);
    sparseIds.put(R.id.button_done, 13);
  }
  // views
  public final ConstraintLayout root;
  public final ConstraintLayout secondaryRoot;

  public WhatsNextBinding(DataBindingComponent bindingComponent, View root) {
    // 14 matches the slot count declared for the includes above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, sparseIds));

  }
  public WhatsNextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the single observed field: the logo binding, handled by case 0 in onFieldChange().
    super(bindingComponent, root, 1
        , (Button) bindings[13]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (ToggleBinding) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (ImageView) bindings[7]
        , (View) bindings[4]
        , (TextView) bindings[12]
        , (TextView) bindings[11]
        , (ImageView) bindings[10]
        );
    // Registering the logo as contained routes its rebind requests through this binding.
    setContainedBinding(logoMini);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    // secondaryRoot is slot 1, the parent of the included logo; its tag is cleared like the
    // root's.
    this.secondaryRoot = (ConstraintLayout) bindings[1];
    this.secondaryRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only 0x2, dropping any pending 0x1; 0x2 is the bit that applies the logo's fixed
      // state.
      mDirtyFlags = 0x2L;
    }
    // The logo is invalidated too, so its next pass rebinds everything.
    logoMini.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the logo counts as pending here as well.
    if (logoMini.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLogoMini((ToggleBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Bit 0x1 affects hasPendingBindings only; executeBindings tests no mask containing it, so a
   * logo change leads just to the logo's own pass.
   */
  private boolean onChangeLogoMini(ToggleBinding LogoMini, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The logo gets the same owner, so its LiveData follows this binding's lifecycle.
    logoMini.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Returns true for every id and stores nothing.
      return true;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Both values are constants, so they are applied only on a full rebind. getColorFromResource
      // resolves gray_08 through the root view.
      logoMini.setSelected(Boolean.TRUE);
      logoMini.setTintIndex(getColorFromResource(getRoot(), R.color.gray_08));
    }
    // Runs even when no bit was set here, so pending work inside the logo is still applied.
    executeBindingsOn(logoMini);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): logoMini
      flag 1 (0x2L): null
    flag mapping end*/
}
