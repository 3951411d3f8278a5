/*
 * Binds the language picker: mapBindings finds the root, the close button, the title and the list,
 * and the constructor wires one ClickHandler to the close button. Setting the model marks flag 1
 * and a full invalidate marks flag 2; executeBindings attaches the listener only for flag 2. A
 * click reads languageModel at that moment and calls its dismiss, so setting the model needs no
 * view update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynolor.grammatica.android.R;

import app.languages.LanguagePickerViewModel;

/**
 * Binds the keyboard language picker. Only the close button has behaviour: it dismisses through
 * the picker model.
 */
public class LanguagePickerBindingImpl extends LanguagePickerBinding implements app.callback.ClickHandler.ClickCallback {

    /**
     * The layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The title and the list take indices 2 and 3. Index 0 is the root and index 1 is the
        // close button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 2);
        sViewsWithIds.put(R.id.keyboard_languages_recyclerview, 3);
    }

    /**
     * The root view, taken from slot 0.
     */
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView closeButton;

    /**
     * Bit 1 marks a new model and bit 2 marks a full rebind.
     */
    public long mDirtyFlags = -1L;

    /**
     * Four slots: the root, the close button, the title and the list.
     */
    public LanguagePickerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LanguagePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the model is not observed, so changes inside it cause no rebind.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (RecyclerView) bindings[3]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find the view.
        this.rootLayout.setTag(null);
        this.closeButton = (TextView) bindings[1];
        this.closeButton.setTag(null);

        // Tags the root so DataBindingUtil can find this binding from the view.
        setRootTag(root);
        // onClick ignores the source id, so any handler built with this callback dismisses.
        closeClickListener = new app.callback.ClickHandler(this, 1);

        // Sets flag 2, so the first executeBindings attaches the close listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending flag 1, which has no work of its own.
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
        // The same id that setLanguageModel passes to notifyPropertyChanged.
        if (17 == variableId) {
            // A value of another type throws ClassCastException here.
            setLanguageModel((LanguagePickerViewModel) variable);
            handled = true;
        }
        // Any other id returns false, which tells the caller the variable is unknown to this
        // layout.
        return handled;
    }

    @Override
    public boolean onFieldChange(int index, Object objj, int k) {
        // With no observed fields there is nothing to rebind for.
        return false;
    }

    @Override
    public void setLanguageModel(@Nullable LanguagePickerViewModel languageModel) {
        this.languageModel = languageModel;
        synchronized (this) {
            // OR-ing keeps a pending full rebind, flag 2, intact.
            mDirtyFlags |= 1;
        }
        // Listeners of the binding learn that the model changed.
        notifyPropertyChanged(17);
        // Schedules executeBindings, which for flag 1 alone writes nothing.
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The model is read at click time. While it is null, the click does nothing.
        final LanguagePickerViewModel languageModel = this.languageModel;
        if (languageModel != null) {
            languageModel.dismiss();
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and reset under the lock, so a change that arrives during the pass
            // sets new flags for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on a full rebind. A model change alone updates no views.
        if ((dirtyFlags & 2) != 0) {
        this.closeButton.setOnClickListener(closeClickListener);
        }
    }

    /**
     * Created once in the constructor; every full rebind attaches this same listener.
     */
    public final View.OnClickListener closeClickListener;
}
