/*
 * Abstract data binding for the view_now_supports_spanish resource. It holds nine views, two
 * MaterialButtons, three ImageViews, two TextViews and two sizing Views, which the generated
 * subclass passes in through the constructor. It also has a KeyboardViewModel field. The static
 * inflate methods build an instance through inflateInternal with the layout id. Unlike
 * ToolbarLayoutBinding, it declares no view-model setter or getter, and
 * ViewNowSupportsSpanishBindingImpl adds its own setViewModel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cynolor.grammatica.android.R;

import app.keyboard.KeyboardViewModel;

public abstract class ViewNowSupportsSpanishBinding extends ViewDataBinding {
    /**
     * Written only by the subclass's setViewModel. Nothing in this class reads it.
     */
    public KeyboardViewModel mViewModel;
    public final MaterialButton closeButton;
    public final MaterialButton learnMoreButton;
    public final ImageView icon1;
    public final ImageView icon2;
    public final TextView labelBody;
    public final TextView labelHeader;
    public final ImageView mainBackground;
    public final View overlapSizer;
    public final View spacer;

    /**
     * Parameter order is fixed. The subclass passes slots in this order, for example icon1 from
     * slot 6 and icon2 from slot 5, so moving a parameter here must change there in the same
     * position.
     */
    public ViewNowSupportsSpanishBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
        final MaterialButton closeButton, final MaterialButton learnMoreButton,
        final ImageView icon1, final ImageView icon2, final TextView labelBody,
        final TextView labelHeader, final ImageView mainBackground, final View overlapSizer,
        final View spacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.learnMoreButton = learnMoreButton;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.labelBody = labelBody;
        this.labelHeader = labelHeader;
        this.mainBackground = mainBackground;
        this.overlapSizer = overlapSizer;
        this.spacer = spacer;
    }

    public static ViewNowSupportsSpanishBinding inflate(final LayoutInflater inflater,
        final ViewGroup root, final boolean attachToRoot) {
        // The default component is fetched but not used. The call below passes null.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ViewNowSupportsSpanishBinding inflate(final LayoutInflater inflater,
        final ViewGroup root, final boolean attachToRoot,
        final Object component) {
        // The cast holds only if the binding created for view_now_supports_spanish is of this
        // type.
        return (ViewNowSupportsSpanishBinding)inflateInternal(inflater, R.layout.view_now_supports_spanish, root, attachToRoot, component);
    }
}
