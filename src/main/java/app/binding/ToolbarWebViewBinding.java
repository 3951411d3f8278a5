/*
 * Abstract holder for a layout with a toolbar, a button and a web view. The constructor forwards
 * the binding component, root and observed field count to ViewDataBinding, then stores the three
 * views as final fields.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarWebViewBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button button;

  @NonNull
  public final WebView webView;

  public ToolbarWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, Button button, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.button = button;
    this.webView = webView;
  }
}
