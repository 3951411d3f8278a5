/*
 * Holds the four views of a correction result layout and a keyboard view model for concrete
 * bindings such as CorrectionTextBinding. The constructor hands the base arguments to
 * ViewDataBinding and keeps each view in a public final field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CorrectionResultBinding extends ViewDataBinding {

    public final android.widget.TextView title;
    public final android.widget.LinearLayout textLayout;
    public final android.widget.TextView correctWord;
    public final android.widget.HorizontalScrollView scrollView;
    /**
     * Not final and not set by the constructor; it stays null until assigned, as
     * CorrectionTextBinding.setViewModel does.
     */
    public app.keyboard.KeyboardViewModel viewModel;

    public CorrectionResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView title
        , android.widget.LinearLayout textLayout
        , android.widget.TextView correctWord
        , android.widget.HorizontalScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.textLayout = textLayout;
        this.correctWord = correctWord;
        this.scrollView = scrollView;
    }
}
