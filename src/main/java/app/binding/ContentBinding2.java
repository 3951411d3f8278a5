package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a layout's binding that holds fourteen view and include references. A subclass locates
 * them and hands them to this constructor. All are final, so each reference stays fixed for the
 * life of the binding.
 */
public abstract class ContentBinding2 extends ViewDataBinding {

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final DialogButtonsBinding2 headerInclude;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final DialogActionsBinding footerInclude;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View divider;

  @NonNull
  public final Group bottomGroup;

  public ContentBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageHeader, TextView titleText, ProgressBar progressBar, Group contentGroup,
      RecyclerView listView, DialogButtonsBinding2 headerInclude, TextView subtitleText,
      ImageView iconImage, ProgressBar loadingProgress, ImageView closeImage,
      DialogActionsBinding footerInclude, TextView emptyText, View divider, Group bottomGroup) {
    // _localFieldCount goes straight to ViewDataBinding and must cover every observable slot a
    // subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageHeader = imageHeader;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.contentGroup = contentGroup;
    this.listView = listView;
    this.headerInclude = headerInclude;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.loadingProgress = loadingProgress;
    this.closeImage = closeImage;
    this.footerInclude = footerInclude;
    this.emptyText = emptyText;
    this.divider = divider;
    this.bottomGroup = bottomGroup;
  }
}
