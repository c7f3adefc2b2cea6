/*
 * Shows the people who liked a post as one line of text: a heart, then the nicknames separated by
 * commas. Each nickname is a ClickableSpan that reports its index in the list. setDatas stores the
 * list and rebuilds the text. After the list has changed in place, notifyDataSetChanged must be
 * called again.
 */
package com.evlera.nl.circle.widgets;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evlera.nl.circle.bean.FavortItem;

import java.util.List;

/**
 * 点赞人列表：“♥ 昵称1, 昵称2”，点昵称回调其位置
 */
public class PraiseListView extends TextView {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private List<FavortItem> mDatas;
    private OnItemClickListener mListener;

    public PraiseListView(Context context) {
        this(context, null);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpans.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Keeps a reference to the caller's list. The text is built from it only when this or
     * notifyDataSetChanged runs.
     */
    public void setDatas(List<FavortItem> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Example: names "A" and "B" give "♥ A, B", with spans over [2,3) and [5,6). The heart and
        // the separators are not clickable.
        SpannableStringBuilder sb = new SpannableStringBuilder("♥ ");
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                FavortItem item = mDatas.get(i);
                // A missing user or nickname gives an empty name, so its span covers no text, but
                // the separator after it is still added.
                String name = item.getUser() == null || item.getUser().getNickName() == null
                        ? "" : item.getUser().getNickName();
                int start = sb.length();
                sb.append(name);
                final int position = i;
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (mListener != null) {
                            mListener.onClick(position);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(0xFF576B95);
                        ds.setUnderlineText(false);
                    }
                }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (i < mDatas.size() - 1) {
                    sb.append(", ");
                }
            }
        }
        setText(sb);
    }
}
