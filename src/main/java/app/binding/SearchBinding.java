/*
 * Holds the views of a search screen for a subclass that implements setViewModel: back button,
 * title, input field, result list, progress bar and the empty-state icon and texts.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.DictionaryViewModel;

/**
 * Search screen fields plus the dictionary view model set through setViewModel. emptyGroup and
 * loadingGroup are ConstraintLayout groups, so their visibility applies to every member view.
 */
public abstract class SearchBinding extends ViewDataBinding {

    public final ImageButton backButton;
    public final TextView titleView;
    public final RecyclerView itemList;
    public final ImageView emptyIcon;
    public final androidx.constraintlayout.widget.Group emptyGroup;
    /**
     * Filled from the constructor parameter named SearchField.
     */
    public final EditText inputText;
    public final androidx.constraintlayout.widget.Group loadingGroup;
    public final ProgressBar progressBar;
    public final TextView emptyTitle;
    public final TextView emptyMessage;
    /**
     * Read by getViewModel. Nothing in this class assigns it, so it stays null until a subclass
     * sets it.
     */
    public DictionaryViewModel mViewState;

    public SearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton BackButton
        , TextView TitleView
        , RecyclerView ItemList
        , ImageView EmptyIcon
        , androidx.constraintlayout.widget.Group EmptyGroup
        , EditText SearchField
        , androidx.constraintlayout.widget.Group LoadingGroup
        , ProgressBar ProgressBar
        , TextView EmptyTitle
        , TextView EmptyMessage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = BackButton;
        this.titleView = TitleView;
        this.itemList = ItemList;
        this.emptyIcon = EmptyIcon;
        this.emptyGroup = EmptyGroup;
        this.inputText = SearchField;
        this.loadingGroup = LoadingGroup;
        this.progressBar = ProgressBar;
        this.emptyTitle = EmptyTitle;
        this.emptyMessage = EmptyMessage;
    }

    public abstract void setViewModel(DictionaryViewModel ViewModel);

    public DictionaryViewModel getViewModel() {
        return mViewState;
    }
}
