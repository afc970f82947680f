/*
 * Stand-in for the FlowLayout (tag cloud) library, which is not served: only the members the app calls.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Makes the views of a TagFlowLayout's tags, one per item. */
public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
