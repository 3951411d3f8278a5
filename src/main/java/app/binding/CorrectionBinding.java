/*
 * Binds one correction card. setCardState stores a CorrectionItem, sets a dirty bit and requests a
 * rebind. executeBindings later pulls the corrected text and a context-dependent description from
 * the item into two TextViews. The setters and executeBindings share the dirty bits under the
 * object's lock: bit 1 means the card changed and bit 2 means invalidateAll ran. Views come from
 * mapBindings, which fills a nine-slot array from layout tags and the id table.
 */
package app.binding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.correction.CorrectionItem;
import app.correction.CorrectionEdit;
import app.correction.TextRange;

public class CorrectionBinding extends CardActionsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views with no bound expressions to slots 3 to 8 of the mapBindings array.
     * Slots 0 to 2 hold the root and the two text views, which are found through their binding
     * tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 3);
        sViewsWithIds.put(R.id.correctionButtonsBackground, 4);
        sViewsWithIds.put(R.id.backgroundSpacingView, 5);
        sViewsWithIds.put(R.id.add_dictionary_button, 6);
        sViewsWithIds.put(R.id.deny_correction_button, 7);
        sViewsWithIds.put(R.id.approve_correction_button, 8);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
     * bind runs.
     */
    public long mDirtyFlags = -1L;

    public CorrectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public CorrectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[5]
                , (TextView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (TextView) bindings[1]
        );

        // Clears the binding tags that mapBindings read, now that the views are held in fields.
        this.correctedText.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = false;
        // Only id 3 is accepted. Any other id leaves state unchanged and returns false.
        if (3 == variableId) {
            setCardState((CorrectionItem) variable);
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int index, Object objj, int k) {
        // localFieldCount is 0, so no observable fields are watched and there is never a field
        // change to handle.
        return false;
    }

    @Override
    public void setCardState(@Nullable CorrectionItem cardState) {
        this.cardState = cardState;
        synchronized (this) {
            // OR-ing keeps any pending invalidateAll bit. A card set before the first bind
            // therefore still gets the full bind.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared together under the lock. A setter that runs after
            // this point sets its bit again and triggers a later bind, so a newer card is not
            // missed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CorrectionItem cardState = this.cardState;
        // Mask 3 covers both the card bit and the invalidateAll bit, so either one refreshes the
        // texts.
        long changedFlags = dirtyFlags & 3L;
        String correctedGetText = null;
        SpannedString description;
        if (changedFlags != 0L) {
            CorrectionEdit cardStateE;
            // A null card, or a null edit or corrected range along the chain, ends as null text.
            // For example, a card whose edit has no corrected range still shows its description,
            // while the corrected text is set to null.
            if (cardState != null) {
                cardStateE = cardState.getEdit();
                description = cardState.getDescription(getRoot().getContext());
            } else {
                cardStateE = null;
                description = null;
            }
            TextRange corrected;
            if (cardStateE != null) {
                corrected = cardStateE.getCorrected();
            } else {
                corrected = null;
            }
            if (corrected != null) {
                correctedGetText = corrected.getText();
            }
        } else {
            description = null;
        }
        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText(this.correctedText, correctedGetText);
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
    }
}
