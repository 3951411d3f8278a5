/*
 * Resolves data-binding classes for one layout, the toolbar. layoutIds maps its resource id to
 * local index 1, and LayoutTags maps its root tag back to that id. getDataBinder uses the index,
 * then requires the view's tag to match before building ToolbarBindingImpl; collectDependencies
 * adds the base adapters mapper for layouts this one answers with null.
 */
package com.cynolor.appkit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ToolbarBindingImpl;
import com.cynolor.grammatica.android.R;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get yields 0 for absent keys, so local indices start at 1 and 0 means the
     * layout is not handled here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    public abstract static class LayoutTags {
        public static final HashMap<String, Integer> layoutTags;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(1);
            layoutTags = hashMap;
            hashMap.put("layout/toolbar_0", Integer.valueOf(R.layout.toolbar));
        }
    }

    static {
        layoutIds.put(R.layout.toolbar, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            // A known layout whose root carries no tag cannot be bound, so this fails fast.
            throw new RuntimeException("view must have a tag");
        }
        if (localizedLayoutId != 1) {
            return null;
        }
        if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(bindingComponent, view);
        }
        // Reached when the tag is not exactly "layout/toolbar_0", including any non-string tag.
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Builds no multi-root binding: returns null unless the layout is known and the first view
        // lacks a tag, which throws.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * This module's layouts declare no binding variables of their own, so no id has a name here.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer num;
        // Null or unknown tags give 0; "layout/toolbar_0" gives R.layout.toolbar.
        if (tag == null || (num = LayoutTags.layoutTags.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }
}
