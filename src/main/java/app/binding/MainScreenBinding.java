/*
 * Holds the main keyboard screen's views, each final and assigned once by the constructor in
 * parameter order. These run from the keyboard view and toolbar to the dialect picker, the
 * features content, and the tutorial and news overlays. A KeyboardViewModel sits in the mutable
 * mViewModel field, and setViewModel() is left abstract for a concrete binding to implement.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.keyboard.KeyboardViewModel;

import com.cynolor.aospkeyboardkit.keyboard.MainKeyboardView;
import com.cynolor.grammatica.android.ui.grammarfeatures.FeaturesContentLayout;
import com.cynolor.grammatica.android.ui.keyboardtutorial.TutorialView;
import com.cynolor.grammatica.android.ui.toolbar.ToolbarLayout;
import com.cynolor.grammatica.android.ui.translation.DialectPickerView;
import com.cynolor.grammatica.android.ui.whatsnew.NewsOverlayView;

public abstract class MainScreenBinding extends ViewDataBinding {

  public final DialectPickerView dialectPicker;

  public final FeaturesContentLayout featuresContent;

  /**
   * A nested binding for an included layout rather than a View, so its own views are reached
   * through it.
   */
  public final EmojiPickerBinding navigationBinding;

  public final MainKeyboardView keyboardView;

  public final ConstraintLayout rootLayout;

  /**
   * Typed only as View, so no widget-specific methods are reachable through this field.
   */
  public final View overlayView;

  public final ToolbarLayout toolbar;

  public final TutorialView tutorialView;

  public final NewsOverlayView newsOverlay;

  public KeyboardViewModel mViewModel;

  public MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DialectPickerView dialectPicker, FeaturesContentLayout featuresContent,
      EmojiPickerBinding navigationBinding, MainKeyboardView keyboardView,
      ConstraintLayout rootLayout, View overlayView, ToolbarLayout toolbar,
      TutorialView tutorialView, NewsOverlayView newsOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialectPicker = dialectPicker;
    this.featuresContent = featuresContent;
    this.navigationBinding = navigationBinding;
    this.keyboardView = keyboardView;
    this.rootLayout = rootLayout;
    this.overlayView = overlayView;
    this.toolbar = toolbar;
    this.tutorialView = tutorialView;
    this.newsOverlay = newsOverlay;
  }

  /**
   * Abstract here; the concrete binding decides how the model is stored and rebound.
   */
  public abstract void setViewModel(KeyboardViewModel viewModel);
}
