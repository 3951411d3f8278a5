/*
 * Binds a restore-purchase screen to an app.restore AccountViewModel through one expression: the
 * header card's visibility comes from the negated value of the view model's authenticated
 * LiveData. setViewModel and a change in that LiveData each set a dirty bit and schedule
 * executeBindings, which re-reads the value and passes it to BindingAdapters.setVisible. The other
 * views are found by id and handed to the AccountScreenBinding constructor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.cynolor.grammatica.android.R;

import adapters.BindingAdapters;
import app.restore.AccountViewModel;

public class RestorePurchaseBinding extends AccountScreenBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Slots 2 to 16 are id-mapped; slot 0 is the ScrollView root and slot 1 the header card, whose
     * tag the constructor clears.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.main_linearlayout, 2);
        VIEW_IDS.put(R.id.restore_purchase_cardview, 3);
        VIEW_IDS.put(R.id.restore_purchase_linearlayout, 4);
        VIEW_IDS.put(R.id.purchased_pro_this_app_textview, 5);
        VIEW_IDS.put(R.id.restore_purchase_button, 6);
        VIEW_IDS.put(R.id.purchase_restriction_textview, 7);
        VIEW_IDS.put(R.id.pro_another_app_cardview, 8);
        VIEW_IDS.put(R.id.pro_another_app_linearlayout, 9);
        VIEW_IDS.put(R.id.pro_another_app_textview, 10);
        VIEW_IDS.put(R.id.restore_instructions_textview_1, 11);
        VIEW_IDS.put(R.id.restore_instructions_textview_2, 12);
        VIEW_IDS.put(R.id.restore_instructions_textview_3, 13);
        VIEW_IDS.put(R.id.itranslate_account_linearlayout, 14);
        VIEW_IDS.put(R.id.itranslate_account_textview, 15);
        VIEW_IDS.put(R.id.sign_in_button, 16);
    }

    // local fields
    public long dirtyFlags = -1L;
    /**
     * Only setViewModel writes this field, and executeBindings reads a local copy of it.
     */
    private AccountViewModel viewModel;

    public RestorePurchaseBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root, the header card and 15 id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_IDS));
    }

    public RestorePurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the authenticated LiveData registered in executeBindings.
        super(bindingComponent, root, 1
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ScrollView) bindings[0]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (com.dx.dxloadingbutton.lib.LoadingButton) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (com.dx.dxloadingbutton.lib.LoadingButton) bindings[16]
        );
        this.headerCard.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit; it falls inside the 0x7 mask, so the first pass reads
            // and applies the value.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

// LiveData-aware fields
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked cast relies on slot 0 only ever holding the LiveData registered in
                // executeBindings.
                return onAuthenticatedChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1 when the whole LiveData changed (fieldId 0); other field ids return false.
     */
    public boolean onAuthenticatedChanged(androidx.lifecycle.LiveData<Boolean> Authenticated, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(AccountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x2 also falls in 0x7, so a new view model moves slot 0 to its LiveData and
            // re-applies the visibility.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // localize variables for thread safety
        AccountViewModel viewModel = this.viewModel;

        // All three bits share one mask because each one leads to the same read and the same view
        // update.
        long bindingsDirty = (dirtyFlags & 0x7L);
        boolean notAuthenticated = false;

        if (bindingsDirty != 0) {
            Boolean authenticatedValue = null;
            // read viewModel.authenticated
            LiveData authenticated;
            if (viewModel != null) {
                authenticated = viewModel.getAuthenticated();
            } else {
                authenticated = null;
            }
            // Registering null drops the observer on the previous view model's LiveData.
            updateLiveDataRegistration(0, authenticated);

            // read !viewModel.authenticated.getValue()
            notAuthenticated = ViewDataBinding.safeUnbox((Boolean) !ViewDataBinding.safeUnbox(authenticated != null ? (Boolean) authenticated.getValue() : authenticatedValue));
        }
        if (bindingsDirty != 0) {
            BindingAdapters.setVisible(this.headerCard, notAuthenticated);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // check local fields first
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
