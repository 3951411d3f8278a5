/*
 * Abstract binding for a video page, with an action button, title and subtitle texts and a
 * VideoView held as final fields. A tutorial view model field is declared for binding, but this
 * class has no setter for it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import keyboard.viewmodel.TutorialViewModel;

public abstract class VideoPageBinding extends ViewDataBinding {
  
@NonNull
    public final Button actionButton;
  
@NonNull
    public final TextView titleText;
  
@NonNull
    public final TextView subtitleText;
  
@NonNull
    public final VideoView videoView;
  
    /**
     * This class never writes it, so it stays null unless a subclass sets it.
     */
    public TutorialViewModel mVideoModel;
  public VideoPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button actionButton, TextView titleText, TextView subtitleText, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.videoView = videoView;
  }
}
