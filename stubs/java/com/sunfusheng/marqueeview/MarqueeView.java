/* Stand-in for MarqueeView's com.sunfusheng.marqueeview.MarqueeView (the real library is not served here):
 * a ViewFlipper of one-line texts. startWithText splits the text into pieces that each fit the view's
 * width and flips through them (upwards, every 3 s) when there is more than one; a tap on the shown text
 * goes to the OnItemClickListener with its index. */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        // This stub passes attrs only to ViewFlipper and reads none of its own XML attributes,
        // unlike the library's MarqueeView, which reads its interval, animation duration, text
        // size and text colour from them.
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float from, float to) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        // The stub fixes the slide at 500 ms, while the library's default animation duration is
        // 1000 ms.
        a.setDuration(ANIM_DURATION);
        return a;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows the text, split into lines that fit the width, flipping through them. */
    public void startWithText(final String notice) {
        if (TextUtils.isEmpty(notice)) {
            return;
        }
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0) {
                        startWithText(notice);
                    } else {
                        startWithList(java.util.Collections.singletonList(notice));
                    }
                }
            });
            return;
        }
        TextView probe = newText("");
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        List<String> lines = new ArrayList<>();
        int start = 0;
        while (start < notice.length()) {
            int n = probe.getPaint().breakText(notice, start, notice.length(), true, width, null);
            if (n <= 0) {
                n = 1;
            }
            lines.add(notice.substring(start, start + n));
            start += n;
        }
        startWithList(lines);
    }

    private void startWithList(List<String> texts) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            final TextView tv = newText(texts.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, tv);
                    }
                }
            });
            addView(tv);
        }
        if (texts.size() > 1) {
            startFlipping();
        }
    }

    private TextView newText(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        tv.setText(text);
        // The stub always uses dark grey text, while the library's default text colour is white
        // and can be changed.
        tv.setTextColor(Color.DKGRAY);
        tv.setTextSize(14);
        tv.setSingleLine(true);
        return tv;
    }
}
