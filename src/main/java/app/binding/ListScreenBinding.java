/*
 * Holds seven views of a list screen (a back button, a title, a recycler list, a subtitle, a
 * scroll view, an empty text and a footer) plus a language onboarding view model. The constructor
 * forwards the base arguments to ViewDataBinding and stores each view in a public final field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ListScreenBinding extends ViewDataBinding {

    public final android.widget.Button backButton;
    public final android.widget.TextView titleText;
    public final androidx.recyclerview.widget.RecyclerView itemList;
    public final android.widget.TextView subtitleText;
    public final android.widget.ScrollView scrollView;
    public final android.widget.TextView emptyText;
    public final android.widget.TextView footerText;
    /**
     * Left null by the constructor, and no setter for it is declared here.
     */
    public app.onboarding.languages.LanguageOnboardingViewModel viewModel;

    public ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button backButton
        , android.widget.TextView titleText
        , androidx.recyclerview.widget.RecyclerView itemList
        , android.widget.TextView subtitleText
        , android.widget.ScrollView scrollView
        , android.widget.TextView emptyText
        , android.widget.TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.itemList = itemList;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
        this.footerText = footerText;
    }
}
