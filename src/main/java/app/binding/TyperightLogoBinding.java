/*
 * Abstract binding for a logo view that nests a ToggleBinding for the logo beside two image views,
 * all held as final fields. Three bindable variables live in public fields: an animating flag, an
 * integer logo state and a wordmark visibility flag. A concrete subclass implements their setters.
 * The two flags are boxed Booleans and may be null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TyperightLogoBinding extends ViewDataBinding {
  
@NonNull
    public final ToggleBinding typerightLogo;
  
@NonNull
    public final ImageView leftImage;
  
@NonNull
    public final ImageView rightImage;
  
    public Boolean mAnimating;

    /**
     * A primitive, so it defaults to 0 and cannot be null.
     */
    public int mLogoState;

    public Boolean mWordmarkVisible;
  public TyperightLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ToggleBinding typerightLogo, ImageView leftImage, ImageView rightImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typerightLogo = typerightLogo;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }
  public abstract void setAnimating(@Nullable Boolean animating);
  public abstract void setLogoState(int logoState);
  public abstract void setWordmarkVisible(@Nullable Boolean wordmarkVisible);
}
