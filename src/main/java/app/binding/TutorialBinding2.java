/*
 * Binding for a tutorial page inside a ScrollView, with a done button, a title, a subtitle and a
 * VideoView that carry no binding expressions and are found by id. A TutorialViewModel is accepted
 * under variable id 17 and only stored. executeBindings only clears the dirty flags.
 */
package app.binding;

import android.view.View;

import com.cynolor.grammatica.android.R;

public class TutorialBinding2 extends VideoPageBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_done, 1);
        sViewsWithIds.put(R.id.tutorial_title, 2);
        sViewsWithIds.put(R.id.tutorial_subtitle, 3);
        sViewsWithIds.put(R.id.video_onboarding, 4);
    }
    /**
     * The only bit in use is 0x2, which invalidateAll sets.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.ScrollView scrollView;

    public TutorialBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the ScrollView root in 0 and the id-mapped views in 1 to 4.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public TutorialBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.VideoView) bindings[4]
            );
        // The root is not among the superclass's views, so it is kept in this class's own field.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 17 is the only variable id this layout accepts.
        if (17 == variableId) {
            setVideoModel((keyboard.viewmodel.TutorialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideoModel(keyboard.viewmodel.TutorialViewModel VideoModel) {
        this.mVideoModel = VideoModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags lets hasPendingBindings report false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
