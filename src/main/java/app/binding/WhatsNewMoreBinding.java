/*
 * Abstract base for the "what's new" layout. It holds the done button, texts, icon, divider and
 * the included logo's ToggleBinding. The static inflate helpers inflate activity_whats_new_more
 * with no parent and cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public abstract class WhatsNewMoreBinding extends ViewDataBinding {

    public final Button doneButton;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Binding of the included logo layout, typed as the ToggleBinding base.
     */
    public final ToggleBinding logoBinding;
    public final TextView sectionTitle;
    public final TextView sectionSubtitle;
    public final TextView sectionBody;
    public final ImageView iconView;
    public final View divider;

    public WhatsNewMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button DoneButton
        , TextView TitleView
        , TextView SubtitleView
        , ToggleBinding LogoBinding
        , TextView SectionTitle
        , TextView SectionSubtitle
        , TextView SectionBody
        , ImageView IconView
        , View Divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doneButton = DoneButton;
        this.titleView = TitleView;
        this.subtitleView = SubtitleView;
        this.logoBinding = LogoBinding;
        this.sectionTitle = SectionTitle;
        this.sectionSubtitle = SectionSubtitle;
        this.sectionBody = SectionBody;
        this.iconView = IconView;
        this.divider = Divider;
    }

    public static WhatsNewMoreBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithParent(inflater, null);
    }
    /**
     * A null root with attachToRoot false leaves the inflated view unattached. The cast throws
     * ClassCastException if the layout's binding is not a WhatsNewMoreBinding.
     */
    public static WhatsNewMoreBinding inflateWithParent(LayoutInflater inflater, Object bindingComponent) {
        return (WhatsNewMoreBinding)
            inflateInternal(inflater, R.layout.activity_whats_new_more,
            null, false, bindingComponent);
    }
}
