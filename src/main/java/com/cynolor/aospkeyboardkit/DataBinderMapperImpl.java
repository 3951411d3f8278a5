/*
 * Plugs the keyboard module into data binding lookups without answering any of them itself. The
 * only dependency it hands the framework is the base adapters mapper, so lookups carry on there.
 * Every getter below returns null or 0, which the merged mapper reads as not found before it asks
 * the next mapper.
 */
package com.cynolor.aospkeyboardkit;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyboard module's binding mapper. The module binds none of its own layouts (the app binds
 * its input view), so every lookup is left to the other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 is no layout id, so no tag is ever claimed here.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
