/*
 * Holds the subscription screen's view references, each assigned once in the constructor after the
 * base ViewDataBinding constructor. They run from the subscribe and restore buttons and the price,
 * terms, cancel and footer texts to the progress bar, close button, spacers and container. The
 * included logo binding is kept alongside them. The two model fields sit beside the abstract
 * setters setViewModel and setTrackable, whose behaviour belongs to the concrete binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.header.ZalriLioViewModel;
import app.toolbar.TrackableScreen;

/**
 * View references for the subscription fragment, plus headerBinding, the included logo binding. All
 * view fields are final and set once. The two model fields are public and are meant to be assigned
 * through the abstract setters a subclass implements.
 */
public abstract class SubscriptionFragmentBinding extends ViewDataBinding {

  public final Button subscribeButton;

  public final TextView subtitleView;

  /**
   * A plain View, so only generic View methods are reachable through it, as with
   * bottomSpacingView.
   */
  public final View spacerView;

  public final Button restoreButton;

  public final ConstraintLayout container;

  public final TextView featureLabel1;

  public final TextView featureLabel2;

  public final ProgressBar progressBar;

  public final ImageButton closeButton;

  public final TextView priceView;

  public final TextView termsView;

  public final TextView cancelView;

  public final TextView footerView;

  public final View bottomSpacingView;

  public final TyperightLogoBinding headerBinding;

  public ZalriLioViewModel subscriptionViewModel;

  public TrackableScreen subscriptionPlan;

  /**
   * Seven parameters are TextViews and two are Buttons, told apart only by position, so arguments
   * passed out of order compile yet land in the wrong fields.
   */
  public SubscriptionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button subscribeButton, TextView subtitleView, View spacerView, Button restoreButton,
      ConstraintLayout container, TextView featureLabel1, TextView featureLabel2,
      ProgressBar progressBar, ImageButton closeButton, TextView priceView, TextView termsView,
      TextView cancelView, TextView footerView, View bottomSpacingView,
      TyperightLogoBinding headerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscribeButton = subscribeButton;
    this.subtitleView = subtitleView;
    this.spacerView = spacerView;
    this.restoreButton = restoreButton;
    this.container = container;
    this.featureLabel1 = featureLabel1;
    this.featureLabel2 = featureLabel2;
    this.progressBar = progressBar;
    this.closeButton = closeButton;
    this.priceView = priceView;
    this.termsView = termsView;
    this.cancelView = cancelView;
    this.footerView = footerView;
    this.bottomSpacingView = bottomSpacingView;
    this.headerBinding = headerBinding;
  }

  /**
   * Abstract here; the concrete binding decides how the model is stored and rebound.
   */
  public abstract void setViewModel(ZalriLioViewModel subscriptionViewModel);

  public abstract void setTrackable(TrackableScreen subscriptionPlan);
}
