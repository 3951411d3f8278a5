/*
 * Gives typed access to the tutorial container layout. The layout has a ViewPager2 with a
 * ScrollingPagerIndicator, previous and next arrows, a logo, a close icon, a title, a divider, an
 * action button, and four fields typed as other bindings. inflate creates the binding from
 * R.layout.tutorial_container. A subclass implements setTutorialState, and getTutorialState
 * returns whatever the tutorialState field holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.cynolor.grammatica.android.R;

import app.keyboard.KeyboardViewModel;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public abstract class TutorialContainerBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final CardActionsBinding header;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final SynonymMoodSelectorBinding footer;
    @NonNull
    public final ImageView prevArrow;
    @NonNull
    public final ImageView nextArrow;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final MoodSelectorBinding contentLayout;
    /**
     * Typed as DialogButtonsBinding, the base that DialogBinding builds on, so the title, message
     * and buttons of this section are reached through this object.
     */
    @NonNull
    public final DialogButtonsBinding dialogContent;
    @NonNull
    public final View divider;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ScrollingPagerIndicator pagerIndicator;
    @NonNull
    public final ImageView closeIcon;
    /**
     * Public and not final; getTutorialState returns it as is, and it is null until assigned.
     */
    public KeyboardViewModel tutorialState;

    public TutorialContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton actionButton
        , CardActionsBinding header
        , TextView titleText
        , SynonymMoodSelectorBinding footer
        , ImageView prevArrow
        , ImageView nextArrow
        , ImageView logo
        , MoodSelectorBinding contentLayout
        , DialogButtonsBinding dialogContent
        , View divider
        , ViewPager2 pager
        , ScrollingPagerIndicator pagerIndicator
        , ImageView closeIcon
        ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.header = header;
        this.titleText = titleText;
        this.footer = footer;
        this.prevArrow = prevArrow;
        this.nextArrow = nextArrow;
        this.logo = logo;
        this.contentLayout = contentLayout;
        this.dialogContent = dialogContent;
        this.divider = divider;
        this.pager = pager;
        this.pagerIndicator = pagerIndicator;
        this.closeIcon = closeIcon;
    }
    @NonNull
    public static TutorialContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards with a null component. When attachToRoot is false, root only supplies layout
        // parameters, and the caller must add getRoot() itself.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static TutorialContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TutorialContainerBinding>inflateInternal(inflater, R.layout.tutorial_container, root, attachToRoot, component);
    }
    public abstract void setTutorialState(@Nullable KeyboardViewModel tutorialState);

    @Nullable
    public KeyboardViewModel getTutorialState() {
        return tutorialState;
    }
}
