/*
 * Abstract base for a LinearLayout that holds an icon and a title. It keeps the three views and
 * the two bound values. Subclasses implement the setters that record a change and push it to the
 * views.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    public final LinearLayout container;
    public Drawable icon;
    public final ImageView iconView;
    public String title;
    public final TextView titleView;

    public IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout Container
        , ImageView IconView
        , TextView TitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = Container;
        this.iconView = IconView;
        this.titleView = TitleView;
    }

    public abstract void setIcon(Drawable Icon);
    public abstract void setTitle(String Title);
}
