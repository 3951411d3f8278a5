/*
 * Declares a typed holder for a layout driven by a SettingsViewModel. The constructor receives the
 * root, plain child views and the bindings of included sub-layouts, and stores each in a final
 * field. Variable handling is left to a subclass through the abstract setViewModel. Included
 * layouts arrive as ViewDataBinding subclasses (ToggleBinding, IconTextBinding,
 * FeatureToggleBinding, ContentBinding, ImageButtonsBinding) rather than bare views, so callers
 * reach their inner views and variables through those objects. Apart from viewModel, every field
 * is fixed at construction.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import settings.SettingsViewModel;

public abstract class ArticleBinding extends ViewDataBinding {

    /**
     * The parameter order must match the order in which a concrete subclass passes its mapped
     * views. Two arguments of the same type swapped, such as two TextViews or two
     * IconTextBindings, would still compile and would store the wrong object in each field.
     */
    public ArticleBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
, @NonNull ImageView iconView
, @NonNull ShapeableImageView avatarView
, @NonNull LinearLayout actionRow
, @NonNull LinearLayout shareRow
, @NonNull LinearLayout copyRow
, @NonNull ConstraintLayout contentLayout
, @NonNull LinearLayout footerRow
, @NonNull LinearLayout headerRow
, @NonNull TextView titleView
, @NonNull LinearLayout bodyRow
, @NonNull ToggleBinding feedbackPanel
, @NonNull ImageView closeIcon
, @NonNull Button retryButton
, @NonNull IconTextBinding summaryCard
, @NonNull TextView summaryText
, @NonNull FeatureToggleBinding primaryAction
, @NonNull Button secondaryButton
, @NonNull ImageView badgeIcon
, @NonNull TextView badgeText
, @NonNull FeatureToggleBinding leftAction
, @NonNull FeatureToggleBinding rightAction
, @NonNull IconTextBinding detailCard
, @NonNull TextView detailText
, @NonNull FeatureToggleBinding footerAction
, @NonNull ContentBinding progressIndicator
, @NonNull TextView statusText
, @NonNull LinearLayout statusRow
, @NonNull TextView hintText
, @NonNull IconTextBinding hintCard
, @NonNull IconTextBinding tipCard
, @NonNull FeatureToggleBinding tipAction
, @NonNull FeatureToggleBinding cancelAction
, @NonNull IconTextBinding extraCard
, @NonNull IconTextBinding noteCard
, @NonNull IconTextBinding warningCard
, @NonNull ImageButtonsBinding socialLinks
, @NonNull TextView footnoteText
, @NonNull ImageView footnoteIcon
) {
        // localFieldCount is forwarded unchanged to size the base class's table of observed
        // fields. The assignments below then copy each argument into its field.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.actionRow = actionRow;
        this.shareRow = shareRow;
        this.copyRow = copyRow;
        this.contentLayout = contentLayout;
        this.footerRow = footerRow;
        this.headerRow = headerRow;
        this.titleView = titleView;
        this.bodyRow = bodyRow;
        this.feedbackPanel = feedbackPanel;
        this.closeIcon = closeIcon;
        this.retryButton = retryButton;
        this.summaryCard = summaryCard;
        this.summaryText = summaryText;
        this.primaryAction = primaryAction;
        this.secondaryButton = secondaryButton;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
        this.leftAction = leftAction;
        this.rightAction = rightAction;
        this.detailCard = detailCard;
        this.detailText = detailText;
        this.footerAction = footerAction;
        this.progressIndicator = progressIndicator;
        this.statusText = statusText;
        this.statusRow = statusRow;
        this.hintText = hintText;
        this.hintCard = hintCard;
        this.tipCard = tipCard;
        this.tipAction = tipAction;
        this.cancelAction = cancelAction;
        this.extraCard = extraCard;
        this.noteCard = noteCard;
        this.warningCard = warningCard;
        this.socialLinks = socialLinks;
        this.footnoteText = footnoteText;
        this.footnoteIcon = footnoteIcon;
    }
    /**
     * An implementation stores the model in viewModel and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

    /**
     * This stays null until setViewModel is called, so readers must handle a missing model.
     */
    @Nullable
    public SettingsViewModel viewModel;

    /**
     * Plain child views such as this one are held directly. They are non-null by contract, so a
     * subclass must find every one of them in the inflated layout before calling this constructor.
     */
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ShapeableImageView avatarView;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final LinearLayout shareRow;

    @NonNull
    public final LinearLayout copyRow;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final LinearLayout headerRow;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout bodyRow;

    /**
     * Typed as a ToggleBinding, so this holds the included layout's own binding object. Its inner
     * views and variables are reached through that object.
     */
    @NonNull
    public final ToggleBinding feedbackPanel;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final Button retryButton;

    /**
     * Seven fields share the IconTextBinding type: summaryCard, detailCard, hintCard, tipCard,
     * extraCard, noteCard and warningCard. Each holds whatever was passed for its own parameter,
     * so constructor position alone decides which card is which.
     */
    @NonNull
    public final IconTextBinding summaryCard;

    @NonNull
    public final TextView summaryText;

    /**
     * FeatureToggleBinding backs six fields: primaryAction, leftAction, rightAction, footerAction,
     * tipAction and cancelAction. They are told apart only by constructor position, in the same
     * way as the cards.
     */
    @NonNull
    public final FeatureToggleBinding primaryAction;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final FeatureToggleBinding leftAction;

    @NonNull
    public final FeatureToggleBinding rightAction;

    @NonNull
    public final IconTextBinding detailCard;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final FeatureToggleBinding footerAction;

    /**
     * Holds the ContentBinding of an included layout. Its views are reached through that binding
     * object, not directly from this class.
     */
    @NonNull
    public final ContentBinding progressIndicator;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout statusRow;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final IconTextBinding hintCard;

    @NonNull
    public final IconTextBinding tipCard;

    @NonNull
    public final FeatureToggleBinding tipAction;

    @NonNull
    public final FeatureToggleBinding cancelAction;

    @NonNull
    public final IconTextBinding extraCard;

    @NonNull
    public final IconTextBinding noteCard;

    @NonNull
    public final IconTextBinding warningCard;

    /**
     * Typed as the abstract ImageButtonsBinding. SocialLinksBinding is a concrete subclass of it,
     * and its buttons open links only once that subclass's own viewModel is set.
     */
    @NonNull
    public final ImageButtonsBinding socialLinks;

    @NonNull
    public final TextView footnoteText;

    @NonNull
    public final ImageView footnoteIcon;
}
