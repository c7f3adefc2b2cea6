/*
 * A text block that collapses to MAX_LINES lines when its content is longer and shows a toggle
 * line underneath for switching between the full and the collapsed text. setText and setExpand
 * both end in updateToggle, which measures the text and sets the toggle's visibility, its label
 * and the content's line limit. mExpand is the only state kept between calls. A tap on the toggle
 * flips that state and then reports the new value to the listener.
 */
package com.evlera.nl.circle.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的正文：超过 6 行时折叠，并显示“全文/收起”切换
 */
public class ExpandTextView extends LinearLayout {

    /** 折叠时最多显示的行数 */
    public static final int MAX_LINES = 6;

    /**
     * Called only after a tap on the toggle, with the state that has just been applied; calling
     * setExpand directly does not notify it.
     */
    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }

    private TextView mContentText;
    private TextView mToggleText;
    private boolean mExpand = false;
    private ExpandStatusListener mListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContentText = new TextView(context);
        mContentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mContentText.setTextColor(0xFF333333);
        addView(mContentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mToggleText = new TextView(context);
        mToggleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mToggleText.setTextColor(0xFF576B95);
        mToggleText.setVisibility(GONE);
        addView(mToggleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mToggleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpand(!mExpand);
                if (mListener != null) {
                    mListener.statusChange(mExpand);
                }
            }
        });
    }

    /**
     * The immediate updateToggle works with whatever layout the TextView has now, and before any
     * layout getLineCount reports 0. The posted call runs on a later pass of the message queue,
     * when the new text can have been measured, so long text still gets its toggle.
     */
    public void setText(CharSequence text) {
        mContentText.setText(text);
        mContentText.setMaxLines(Integer.MAX_VALUE);
        mContentText.post(new Runnable() {
            @Override
            public void run() {
                updateToggle();
            }
        });
        updateToggle();
    }

    /**
     * Keeps the state even when the text is short; the toggle and the line limit only use it once
     * the text exceeds MAX_LINES.
     */
    public void setExpand(boolean expand) {
        mExpand = expand;
        updateToggle();
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        mListener = listener;
    }

    /**
     * Example: with 9 lines while collapsed, the toggle shows "全文" and the content is cut to 6
     * lines; after a tap it shows "收起" and the limit is lifted. With 6 or fewer lines the toggle
     * is hidden and the limit stays unlimited.
     */
    private void updateToggle() {
        // Lifts any earlier 6-line clamp before the count is read; the clamp is set again below
        // only when the text is collapsed.
        mContentText.setMaxLines(Integer.MAX_VALUE);
        int lines = mContentText.getLineCount();
        if (lines > MAX_LINES) {
            mToggleText.setVisibility(VISIBLE);
            mToggleText.setText(mExpand ? "收起" : "全文");
            mContentText.setMaxLines(mExpand ? Integer.MAX_VALUE : MAX_LINES);
        } else {
            mToggleText.setVisibility(GONE);
        }
    }
}
