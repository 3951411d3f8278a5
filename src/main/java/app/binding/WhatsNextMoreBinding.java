/*
 * Abstract binding for the activity_whats_next_more layout, holding its button, texts, icons,
 * sizing view and a nested logo binding as final fields set once in the constructor. The static
 * inflate methods inflate that layout with no parent and without attaching, then cast the result
 * to this type. WhatsNextBinding is the concrete subclass that fills these fields and binds the
 * logo.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public abstract class WhatsNextMoreBinding extends ViewDataBinding {
  public final Button doneButton;

  public final TextView firstNews;

  public final TextView firstNewsHeader;

  /**
   * A nested binding for the included logo layout rather than a view; WhatsNextBinding runs its
   * pass from its own.
   */
  public final ToggleBinding logoMini;

  public final TextView header;

  public final TextView secondNews;

  public final TextView secondNewsHeader;

  public final ImageView secondNewsIcon;

  public final View sizingView;

  public final TextView thirdNews;

  public final TextView thirdNewsHeader;

  public final ImageView thirdNewsIcon;

  public WhatsNextMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button doneButton, TextView firstNews, TextView firstNewsHeader, ToggleBinding logoMini,
      TextView header, TextView secondNews, TextView secondNewsHeader, ImageView secondNewsIcon,
      View sizingView, TextView thirdNews, TextView thirdNewsHeader, ImageView thirdNewsIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.firstNews = firstNews;
    this.firstNewsHeader = firstNewsHeader;
    this.logoMini = logoMini;
    this.header = header;
    this.secondNews = secondNews;
    this.secondNewsHeader = secondNewsHeader;
    this.secondNewsIcon = secondNewsIcon;
    this.sizingView = sizingView;
    this.thirdNews = thirdNews;
    this.thirdNewsHeader = thirdNewsHeader;
    this.thirdNewsIcon = thirdNewsIcon;
  }

  public static WhatsNextMoreBinding inflate(LayoutInflater inflater) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    // Passes null as the binding component.
    return inflateWithComponent(inflater, null);
  }

  public static WhatsNextMoreBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent) {
    // No parent and attachToRoot false, so the caller must place the returned root view itself,
    // for example with setContentView(binding.getRoot()).
    return (WhatsNextMoreBinding) inflateInternal(inflater, R.layout.activity_whats_next_more, null, false, bindingComponent);
  }
}
