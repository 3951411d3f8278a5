/*
 * Binds one synonym chip. setSynonym stores the item and sets dirty bit 1, and invalidateAll sets
 * bit 2. executeBindings writes the word into a single TextView and picks its text color and
 * background tint from whether the item is selected. The root and the text view are the only two
 * slots mapBindings fills, and both are found by tags because there is no id table.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.Converters;

public class StatusLabelBinding extends SynonymItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView statusText;

    public long mDirtyFlags = -1L;

    public StatusLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public StatusLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);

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
        // Id 12 is the only variable accepted; any other id leaves state unchanged and returns
        // false.
        if (12 == variableId) {
            setSynonym((synonyms.SynonymItem) variable);
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int index, Object objj, int k) {
        return false;
    }

    @Override
    public void setSynonym(@Nullable synonyms.SynonymItem synonym) {
        this.synonym = synonym;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        synonyms.SynonymItem synonym = this.synonym;
        long changedFlags = dirtyFlags & 3L;
        // A null synonym falls through as not selected with null text, so it is drawn in the
        // unselected colors.
        boolean synonymSelected = false;
        int textColor = 0;
        String synonymWord = null;
        int tintColor;
        if (changedFlags != 0L) {
            if (synonym != null) {
                synonymSelected = synonym.isSelected();
                synonymWord = synonym.getWord();
            }
            if (changedFlags != 0L) {
                dirtyFlags |= synonymSelected ? 40L : 20L;
            }
            // A selected item gets white text on a green_01 tint; otherwise it gets gray_01 text
            // on a gray_04 tint. Both colors are resolved through the text view's resources on
            // every bind that passes the mask.
            textColor = getColorFromResource(this.statusText, synonymSelected ? android.R.color.white : R.color.gray_01);
            tintColor = getColorFromResource(this.statusText, synonymSelected ? R.color.green_01 : R.color.gray_04);
        } else {
            // This branch runs only when neither bit is set, and then the block below is skipped,
            // so this zero is never applied.
            tintColor = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.statusText, synonymWord);
            this.statusText.setTextColor(textColor);
            // View.setBackgroundTintList exists only from API 21, so older devices skip the tint.
            // The single color is wrapped in a ColorStateList first.
            if (getBuildSdkInt()>=21) { this.statusText.setBackgroundTintList(Converters.convertColorToColorStateList(tintColor)); }
        }
    }
}
