/* Stand-in for the NetEase IM UI kit's MsgViewHolderText: the kit (shipped as source, never as a Maven artifact)
 * and its IM SDK can't be had here. The row of a text message (and of any message with no row of its own: its
 * text, such as "[图片]" or the custom message's content). */
package com.netease.nim.uikit.session.viewholder;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView bodyTextView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = new TextView(context);
        bodyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        bodyTextView.setTextColor(Color.BLACK);
        bodyTextView.setPadding(dp(10), dp(8), dp(10), dp(8));
        contentContainer.addView(bodyTextView);
    }

    @Override
    protected void bindContentView() {
        bodyTextView.setText(message.getContent());
    }
}
