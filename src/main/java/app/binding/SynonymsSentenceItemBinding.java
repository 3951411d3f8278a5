/*
 * Abstract binding for a synonym sentence item, exposing a scroll view and a sentence text view.
 * Both inflate overloads pass the item layout to ViewDataBinding.inflateInternal and cast the
 * result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public abstract class SynonymsSentenceItemBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sentenceText;

  public SynonymsSentenceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scrollView, TextView sentenceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.sentenceText = sentenceText;
  }

  @NonNull
  public static SynonymsSentenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up but not used, and the overload below receives null.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SynonymsSentenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast fails with ClassCastException if the layout's registered binding is of another
    // type.
    return (SynonymsSentenceItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.synonyms_sentence_item, root, attachToRoot, component);
  }
}
