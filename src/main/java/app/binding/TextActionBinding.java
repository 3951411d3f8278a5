/*
 * Binds a layout holding a text view and an action button, and forwards button clicks to a
 * callback object together with a presenter. Two variables are kept in inherited fields: a
 * callback (id 17) and a presenter (id 16). Their setters set dirty bits 0x1 and 0x2, while bit
 * 0x4 marks a full refresh. The refresh attaches the click listener only on a full refresh. The
 * click handler reads both variables at click time, so later setter calls take effect on the next
 * click without any view updates.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public class TextActionBinding extends AbstractTextBinding implements app.callback.ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the text view is looked up by id, at slot 2. Slot 0 is the root and slot 1 the
        // action button, both cast in the array constructor.
        viewsWithIds.put(R.id.textView, 2);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final Button actionButton;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public long dirtyFlags = -1L;
    public TextActionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    public TextActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observed fields, which matches onFieldChange returning false for every id.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.actionButton = (Button) bindings[1];
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new app.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 17 or 16 returns false and changes nothing.
        if (17 == variableId) {
            setCallback((app.header.ZalriLioViewModel) variable);
        }
        else if (16 == variableId) {
            setPresenter((app.toolbar.TrackableScreen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable app.toolbar.TrackableScreen Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // A presenter change only sets bit 0x2, and executeBindings checks just bit 0x4. The
            // new presenter reaches the click through the field read in onClick, not through view
            // updates.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setCallback(@Nullable app.header.ZalriLioViewModel Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 marks the callback, but like the presenter it is consumed without touching
            // any view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full refresh attaches the listener; setting the callback or presenter does not
        // reattach it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback
        app.header.ZalriLioViewModel callbackCallback = mCallback;
        // presenter
        app.toolbar.TrackableScreen presenter = mPresenter;



        // With no callback set, the click is ignored. A null presenter is passed to onSkip
        // unchanged.
        boolean callbackCallbackJavaLangObjectNull = (callbackCallback) != (null);
        if (callbackCallbackJavaLangObjectNull) { 


            callbackCallback.onSkip(presenter);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
