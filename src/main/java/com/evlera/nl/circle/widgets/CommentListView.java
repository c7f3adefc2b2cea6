/*
 * Vertical LinearLayout that rebuilds one TextView per comment whenever its data changes, each
 * showing the nickname in a coloured span, then ": " and the text. Each row keeps its own index
 * and forwards clicks and long presses to the listeners. The listener fields are read only when an
 * event fires, so they may be set before or after the data.
 */
package com.evlera.nl.circle.widgets;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlera.nl.circle.bean.CommentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态下的评论列表：每条“昵称: 内容”一行，支持点击和长按
 */
public class CommentListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    /**
     * Never null: starts empty, and setDatas swaps a null argument for a new empty list.
     */
    private List<CommentItem> mDatas = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    public void setDatas(List<CommentItem> datas) {
        // Keeps the caller's list itself, so later edits to it appear only after
        // notifyDataSetChanged.
        mDatas = datas == null ? new ArrayList<CommentItem>() : datas;
        notifyDataSetChanged();
    }

    public List<CommentItem> getDatas() {
        return mDatas;
    }

    public void notifyDataSetChanged() {
        // Drops every row view and recreates them all, so each call costs one TextView per
        // comment; an empty list leaves no children.
        removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            addView(createItem(i), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * position is the row index when the row is built; rows are rebuilt on each data change, so it
     * stays in step with mDatas.
     */
    private View createItem(final int position) {
        CommentItem item = mDatas.get(position);
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(0xFF333333);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        // A null nickname becomes empty so the span range stays valid, e.g. a 3-character name
        // colours indices 0 to 3.
        String name = item.getUserNickName() == null ? "" : item.getUserNickName();
        SpannableStringBuilder sb = new SpannableStringBuilder(name);
        // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to the ": " appended next.
        sb.setSpan(new ForegroundColorSpan(0xFF576B95), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(": ");
        // Null content leaves the row as just the name followed by ": ".
        if (item.getContent() != null) {
            sb.append(item.getContent());
        }
        tv.setText(sb);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        tv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consumes the press only when a listener exists; otherwise returning false lets
                // normal long-press handling continue.
                if (mItemLongClickListener != null) {
                    mItemLongClickListener.onItemLongClick(position);
                    return true;
                }
                return false;
            }
        });
        return tv;
    }
}
