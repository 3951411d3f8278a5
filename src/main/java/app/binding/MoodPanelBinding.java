/*
 * Declares the views of a mood panel (status text, close button, two lists, a percentage display,
 * a pager indicator and a nested paywall binding) and stores them as final fields from the
 * constructor; it binds no variables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public abstract class MoodPanelBinding extends ViewDataBinding {
    public final TextView statusMessage;
    public final ImageButton closeButton;
    public final RecyclerView sentencesList;
    public final View progressBackground;
    public final RecyclerView previewList;
    public final TextView percentageText;
    public final View titleDivider;
    /**
     * This is a nested binding for an included layout rather than a plain view, so its views are
     * reached through this object.
     */
    public final LinearRootBinding paywallView;
    /**
     * A pager indicator view from the scrollingpagerindicator library.
     */
    public final ScrollingPagerIndicator pagerIndicator;

    public MoodPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView statusMessage, ImageButton closeButton, RecyclerView sentencesList, View progressBackground, RecyclerView previewList, TextView percentageText, View titleDivider, LinearRootBinding paywallView, ScrollingPagerIndicator pagerIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusMessage = statusMessage;
        this.closeButton = closeButton;
        this.sentencesList = sentencesList;
        this.progressBackground = progressBackground;
        this.previewList = previewList;
        this.percentageText = percentageText;
        this.titleDivider = titleDivider;
        this.paywallView = paywallView;
        this.pagerIndicator = pagerIndicator;
    }

}
