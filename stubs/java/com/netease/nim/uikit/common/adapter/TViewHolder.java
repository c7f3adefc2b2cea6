/* Stand-in for the NetEase IM UI kit's TViewHolder: the kit (shipped as source, never as a Maven artifact)
 * can't be had here. Builds one row of a TAdapter (in code) and fills it with an item. */
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.View;

public abstract class TViewHolder {
    protected Context context;
    protected TAdapter adapter;
    protected View view;
    protected int position;

    /** Builds the row's views. */
    protected abstract View inflate();

    /** Shows the item in the row. */
    protected abstract void refresh(Object item);

    final View getView(Context context, TAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        view = inflate();
        return view;
    }

    protected TAdapter getAdapter() {
        return adapter;
    }
}
