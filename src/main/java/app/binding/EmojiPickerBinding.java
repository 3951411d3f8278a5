/*
 * Declares the views of the emoji picker layout and a KeyboardViewModel field. setViewModel is
 * left to a concrete subclass, which also maps the views and handles clicks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.keyboard.KeyboardViewModel;

public abstract class EmojiPickerBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.TextView titleView;
    public final ImageView iconView;
    public final androidx.viewpager2.widget.ViewPager2 categoryPager;
    public final android.widget.Button actionButton;
    public final com.google.android.material.tabs.TabLayout emojiTabs;

    /**
     * Set by the subclass's setViewModel and read when a click arrives.
     */
    public KeyboardViewModel mViewModel;

    public EmojiPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView titleView
        , ImageView iconView
        , androidx.viewpager2.widget.ViewPager2 categoryPager
        , android.widget.Button actionButton
        , com.google.android.material.tabs.TabLayout emojiTabs
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.iconView = iconView;
        this.categoryPager = categoryPager;
        this.actionButton = actionButton;
        this.emojiTabs = emojiTabs;
    }

    /**
     * In EmojiPickerViewBinding this stores the model and schedules a rebind.
     */
    public abstract void setViewModel(KeyboardViewModel viewModel);

}
