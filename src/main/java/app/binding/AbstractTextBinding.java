/*
 * Abstract data-binding base that holds one TextView and two public variable slots, mPresenter and
 * mCallback, for a subclass to fill. The constructor passes the binding component, root and local
 * field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.header.ZalriLioViewModel;
import app.toolbar.TrackableScreen;

public abstract class AbstractTextBinding extends ViewDataBinding {

    public AbstractTextBinding(final Object _bindingComponent,
        final View _root, final int _localFieldCount,
        final TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public final TextView textView;

    public TrackableScreen mPresenter;

    public ZalriLioViewModel mCallback;
}
