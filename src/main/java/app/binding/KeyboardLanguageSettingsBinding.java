/*
 * Abstract binding for the item_keyboard_language_settings layout: a title row with icon and
 * divider, a description and a material switch, plus two variables, a Boolean checked and an int
 * selectedPosition. bind() routes through bindInternal, which asks ViewDataBinding to bind an
 * already inflated view tree against that layout id and casts the result to this type.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cynolor.grammatica.android.R;

public abstract class KeyboardLanguageSettingsBinding extends ViewDataBinding {

    // views
    public final FrameLayout containerLayout;
    public final LinearLayout titleLayout;
    public final TextView titleView;
    public final View dividerView;
    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    public final TextView descriptionView;
    public final SwitchMaterial switchView;

    // variables
    public Boolean checked;
    /**
     * Primitive, so it reads 0 before setSelectedPosition is called.
     */
    public int selectedPosition;

    public KeyboardLanguageSettingsBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout containerLayout, LinearLayout titleLayout, TextView titleView, View dividerView, ImageView iconView, ConstraintLayout rootLayout, TextView descriptionView, SwitchMaterial switchView) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.titleLayout = titleLayout;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.descriptionView = descriptionView;
        this.switchView = switchView;
    }

    public abstract void setChecked(Boolean checked);

    public abstract void setSelectedPosition(int selectedPosition);

    /**
     * Passes a null component to bindInternal; the result of getDefaultComponent is not used.
     */
    public static KeyboardLanguageSettingsBinding bind(View rootView) {
        DataBindingUtil.getDefaultComponent();
        return bindInternal(rootView, null);
    }

    public static KeyboardLanguageSettingsBinding bindInternal(View rootView, Object component) {
        // The cast assumes rootView was inflated from item_keyboard_language_settings.
        return (KeyboardLanguageSettingsBinding) ViewDataBinding.bind(component, rootView, R.layout.item_keyboard_language_settings);
    }
}
