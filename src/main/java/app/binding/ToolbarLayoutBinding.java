/*
 * Abstract data binding for the toolbar_layout resource, with a MotionLayout root. It holds final
 * references to its plain views, to three FrameLayout rows and to the included layouts' own
 * bindings, all passed in through the constructor by the generated subclass. The static inflate
 * methods build an instance through inflateInternal with the layout id. The KeyboardViewModel
 * lives in mViewModel and is read through getViewModel, while writing it and scheduling the rebind
 * are left to the subclass's setViewModel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynolor.grammatica.android.R;

import app.keyboard.KeyboardViewModel;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    /**
     * Set by the subclass's setViewModel. ToolbarLayoutBindingImpl reads it during executeBindings
     * and hands it to most of the included bindings.
     */
    public KeyboardViewModel mViewModel;
    /**
     * The three row containers. In ToolbarLayoutBindingImpl, top and middle each hold one
     * prediction include, and bottom holds the emojis and a prediction include.
     */
    public final FrameLayout topLayout;
    public final FrameLayout middleLayout;
    public final FrameLayout bottomLayout;
    public final RecyclerView correctionPagingRecycler;
    public final View correctionsSizingView;
    public final View dividerView1;
    public final View dividerView2;
    /**
     * Fields typed as binding classes are included layouts. Each one keeps its own flags and
     * lifecycle owner, which the subclass forwards to it one by one.
     */
    public final ResultListItemBinding emojis;
    public final KeyboardSettingsBinding2 featureTranslation;
    public final ListItemBinding features;
    public final BaseIconBinding mainButton;
    public final ImageView featuresButtonIconCollapsed;
    public final ImageView featuresButtonIconExpanded;
    public final View featuresSizingView;
    public final AppCompatImageView grammaticaButtonIconExpand;
    public final ImageHeaderBinding featureTabs;
    public final AppCompatImageView mainButtonIconDefault;
    /**
     * The root view, taken from slot 0 of the mapped array.
     */
    public final MotionLayout rootLayout;
    public final HorizontalChipsBinding predictionTop;
    public final HorizontalChipsBinding predictionMiddle;
    public final HorizontalChipsBinding predictionBottom;
    public final ImageBinding settingsButton;
    public final CardActionBinding buttonBackgroundLarge;

    /**
     * Parameter order is fixed. ToolbarLayoutBindingImpl passes its slot casts in exactly this
     * order, so a field added or moved here must change there in the same position.
     */
    public ToolbarLayoutBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
        final FrameLayout topLayout, final FrameLayout middleLayout, final FrameLayout bottomLayout,
        final RecyclerView correctionPagingRecycler, final View correctionsSizingView,
        final View dividerView1, final View dividerView2, final ResultListItemBinding emojis,
        final KeyboardSettingsBinding2 featureTranslation, final ListItemBinding features,
        final BaseIconBinding mainButton, final ImageView featuresButtonIconCollapsed,
        final ImageView featuresButtonIconExpanded, final View featuresSizingView,
        final AppCompatImageView grammaticaButtonIconExpand, final ImageHeaderBinding featureTabs,
        final AppCompatImageView mainButtonIconDefault, final MotionLayout rootLayout,
        final HorizontalChipsBinding predictionTop, final HorizontalChipsBinding predictionMiddle,
        final HorizontalChipsBinding predictionBottom, final ImageBinding settingsButton,
        final CardActionBinding buttonBackgroundLarge) {
        // _localFieldCount tells ViewDataBinding how many observed fields to track.
        // ToolbarLayoutBindingImpl passes 10.
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.correctionPagingRecycler = correctionPagingRecycler;
        this.correctionsSizingView = correctionsSizingView;
        this.dividerView1 = dividerView1;
        this.dividerView2 = dividerView2;
        this.emojis = emojis;
        this.featureTranslation = featureTranslation;
        this.features = features;
        this.mainButton = mainButton;
        this.featuresButtonIconCollapsed = featuresButtonIconCollapsed;
        this.featuresButtonIconExpanded = featuresButtonIconExpanded;
        this.featuresSizingView = featuresSizingView;
        this.grammaticaButtonIconExpand = grammaticaButtonIconExpand;
        this.featureTabs = featureTabs;
        this.mainButtonIconDefault = mainButtonIconDefault;
        this.rootLayout = rootLayout;
        this.predictionTop = predictionTop;
        this.predictionMiddle = predictionMiddle;
        this.predictionBottom = predictionBottom;
        this.settingsButton = settingsButton;
        this.buttonBackgroundLarge = buttonBackgroundLarge;
    }

    public static ToolbarLayoutBinding inflate(final LayoutInflater inflater,
        final ViewGroup root, final boolean attachToRoot) {
        // The default component is fetched but not used. The call below passes null as the
        // component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ToolbarLayoutBinding inflate(final LayoutInflater inflater,
        final ViewGroup root, final boolean attachToRoot,
        final Object component) {
        // inflateInternal inflates toolbar_layout and returns the binding created for it. The cast
        // holds only if that binding is a ToolbarLayoutBinding.
        return (ToolbarLayoutBinding)inflateInternal(inflater, R.layout.toolbar_layout, root, attachToRoot, component);
    }

    public KeyboardViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * An implementation must store the model and request a rebind for it to reach the views.
     */
    public abstract void setViewModel(final KeyboardViewModel viewModel);
}
