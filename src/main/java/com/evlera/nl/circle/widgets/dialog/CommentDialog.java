/*
 * A dialog for one comment with two rows: copy the comment text to the clipboard, or delete the
 * comment through the listener. Both rows share this dialog's onClick, which tells them apart by
 * view identity and closes the dialog after either action. The delete row is shown only when a
 * listener is supplied.
 */
package com.evlera.nl.circle.widgets.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlera.nl.circle.bean.CommentItem;

/**
 * 长按自己评论时弹出：复制评论内容 / 删除评论
 */
public class CommentDialog extends Dialog implements View.OnClickListener {

    /** 删除评论的处理者 */
    public interface OnDeleteCommentListener {
        /**
         * Receives the position given to the constructor, unchanged, and the id of the comment.
         */
        void onDeleteComment(int circlePosition, int commentId);
    }

    private final CommentItem mCommentItem;
    private final int mCirclePosition;
    private final OnDeleteCommentListener mDeleteListener;
    private TextView mCopyView;
    private TextView mDeleteView;

    public CommentDialog(Context context, CommentItem commentItem, int circlePosition,
                         OnDeleteCommentListener deleteListener) {
        super(context);
        mCommentItem = commentItem;
        mCirclePosition = circlePosition;
        mDeleteListener = deleteListener;
        // The window feature has to be requested before setContentView, which follows below.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        mCopyView = createItem(context, "复制");
        mDeleteView = createItem(context, "删除");
        layout.addView(mCopyView);
        layout.addView(mDeleteView);
        // When no listener is given the delete row is hidden and cannot be tapped, so onClick
        // never reaches the delete branch with a null listener.
        mDeleteView.setVisibility(deleteListener == null ? View.GONE : View.VISIBLE);
        setContentView(layout);
        setCanceledOnTouchOutside(true);
    }

    private TextView createItem(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xFF333333);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        // The right padding is six times the others, which widens each row past its text.
        tv.setPadding(pad, pad, pad * 6, pad);
        tv.setOnClickListener(this);
        return tv;
    }

    @Override
    public void onClick(View v) {
        if (v == mCopyView) {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Puts the comment content on the clipboard as plain text labelled "comment".
            cm.setPrimaryClip(ClipData.newPlainText("comment", mCommentItem.getContent()));
        } else if (v == mDeleteView) {
            mDeleteListener.onDeleteComment(mCirclePosition, mCommentItem.getId());
        }
        // Runs after either branch, so the dialog always closes on a tap.
        dismiss();
    }
}
