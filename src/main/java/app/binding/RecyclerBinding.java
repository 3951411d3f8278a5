/*
 * Abstract binding that holds a single RecyclerView.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView RecyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = RecyclerView;
    }
}
