/*
 * Abstract binding for the synonym_item layout with one SynonymItem variable and no view fields;
 * inflate creates the view tree and its binding in one call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;
import synonyms.SynonymItem;

public abstract class SynonymItemBinding extends ViewDataBinding {

    // variables
    public SynonymItem synonym;

    public SynonymItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setSynonym(SynonymItem synonym);

    /**
     * Uses a null component; attachToRoot has LayoutInflater's meaning and adds the new view to
     * root when true.
     */
    public static SynonymItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, root, attachToRoot, null);
    }

    public static SynonymItemBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SynonymItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.synonym_item, root, attachToRoot, component);
    }
}
