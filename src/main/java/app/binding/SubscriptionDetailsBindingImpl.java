/*
 * Concrete binding for a subscription details layout. One card holds title, name, price, period
 * and period-end texts. A second card holds buttons for managing the subscription, auto-renewal
 * terms, terms of service and the privacy policy, with four dividers. The fifteen id-only views
 * fill slots 1 to 15 of a sixteen-entry array, and the root linear layout fills slot 0. A
 * subscription overview view model can be set through variable id 17 but is only stored. Nothing
 * is observed, so the dirty flags only track whether a pass is due.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.restore.SubscriptionOverviewViewModel;
import com.cynolor.grammatica.android.R;

public class SubscriptionDetailsBindingImpl extends SettingsBinding2   {


    @Nullable
    public static final IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardSubscriptionDetails, 1);
        sViewsWithIds.put(R.id.titleSubscription, 2);
        sViewsWithIds.put(R.id.textSubscriptionName, 3);
        sViewsWithIds.put(R.id.textSubscriptionPrice, 4);
        sViewsWithIds.put(R.id.divider1, 5);
        sViewsWithIds.put(R.id.textPeriod, 6);
        sViewsWithIds.put(R.id.textSubscriptionPeriodEnd, 7);
        sViewsWithIds.put(R.id.cardOptionButtons, 8);
        sViewsWithIds.put(R.id.manageSubscriptionButton, 9);
        sViewsWithIds.put(R.id.divider2, 10);
        sViewsWithIds.put(R.id.autoRenewalTermsButton, 11);
        sViewsWithIds.put(R.id.divider3, 12);
        sViewsWithIds.put(R.id.termsOfServiceButton, 13);
        sViewsWithIds.put(R.id.divider4, 14);
        sViewsWithIds.put(R.id.privacyPolicyButton, 15);
    }
    public SubscriptionDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public SubscriptionDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are cast from the slots sViewsWithIds assigned and are passed in the
        // superclass parameter order. For example, the auto-renewal terms button comes first from
        // slot 11, and the root layout comes tenth from slot 0. Reordering either side makes a
        // cast fail or puts the wrong view in a field.
        super(bindingComponent, root, 0
            , (Button) bindings[11]
            , (LinearLayout) bindings[8]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[5]
            , (View) bindings[10]
            , (View) bindings[12]
            , (View) bindings[14]
            , (Button) bindings[9]
            , (Button) bindings[15]
            , (LinearLayout) bindings[0]
            , (Button) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // The root's binding tag is cleared after mapping, and setRootTag links the root view back
        // to this binding.
        this.secondLayout.setTag(null);
        setRootTag(root);
        // rebind dirty targets
        invalidateAll();
    }

    public long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 (value 2) marks that a pass is due, and hasPendingBindings stays true until
            // executeBindings clears it.
            mDirtyFlags = 2;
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
        boolean variableSet = true;
        // Id 17 is the only variable, and other ids return false. A value of another type makes
        // the cast throw.
        if (17 == variableId) {
            setViewModel((SubscriptionOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SubscriptionOverviewViewModel ViewModel) {
        // Only stores the reference; no dirty bit, notification or rebind follows.
        this.viewModel = ViewModel;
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
