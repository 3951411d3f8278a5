/*
 * Base binding for a single-label item layout. Its static inflate creates the binding from
 * R.layout.item_emoji_layout. The three-argument overload forwards to the four-argument one with a
 * null component, and that overload passes everything to ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public abstract class EmojiItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;

    public EmojiItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label
        ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
    @NonNull
    public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is forwarded unchanged. When it is true, the inflated view is added to
        // root; when it is false, root only supplies layout parameters.
        return ViewDataBinding.<EmojiItemBinding>inflateInternal(inflater, R.layout.item_emoji_layout, root, attachToRoot, component);
    }
}
