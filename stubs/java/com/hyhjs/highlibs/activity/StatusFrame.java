/* Part of the stand-in for hyhjs highlibs (the library is not served here): the frame that
 * AbsBaseListFragment and AbsBaseRecyclerFragment put around their content, showing the content or a
 * loading, empty or error view by status (0 loading, 1 content, 2 empty, 3 error). Tapping the empty or
 * error view asks for a reload (when a reload is given). Built in code. */
package com.hyhjs.highlibs.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class StatusFrame extends FrameLayout {

    static final int LOADING = 0;
    static final int CONTENT = 1;
    static final int EMPTY = 2;
    static final int ERROR = 3;

    private final View content;
    private final View empty;
    private final View loading;
    private final TextView error;

    StatusFrame(Context context, View content, View customEmpty, final Runnable reload) {
        super(context);
        this.content = content;
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (customEmpty != null) {
            empty = customEmpty;
        } else {
            empty = message(context, "暂无数据");
        }
        addView(empty, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        error = message(context, "加载失败，点击重试");
        addView(error, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        if (reload != null) {
            OnClickListener retry = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStatus(LOADING);
                    reload.run();
                }
            };
            empty.setOnClickListener(retry);
            error.setOnClickListener(retry);
        }
        setStatus(LOADING);
    }

    private static TextView message(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(15);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    void setStatus(int status) {
        content.setVisibility(status == CONTENT || status == LOADING ? VISIBLE : INVISIBLE);
        loading.setVisibility(status == LOADING ? VISIBLE : GONE);
        empty.setVisibility(status == EMPTY ? VISIBLE : GONE);
        error.setVisibility(status == ERROR ? VISIBLE : GONE);
    }
}
