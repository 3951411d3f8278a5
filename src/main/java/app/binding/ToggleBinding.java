/*
 * Abstract base holding an int tint and a nullable Boolean selected flag. Subclasses such as
 * LogoBinding implement the setters that store these values and schedule a rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleBinding extends ViewDataBinding {

    public int tintIndex;
    public Boolean selected;

    public ToggleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTintIndex(int TintIndex);
    public abstract void setSelected(Boolean Selected);
}
