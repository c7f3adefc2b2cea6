/*
 * Shows an alert with one message and two buttons and reports the pressed button to a listener.
 * The message, button texts and listener live only in fields filled by the four-argument
 * constructor, not in arguments, so a copy recreated by the system has none of them and onCreate
 * dismisses it. onCreateDialog builds the AlertDialog from these fields, putting the left text on
 * the negative button and the right text on the positive one.
 */
package com.evlera.nl.baseapp.components;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * 通用提示框：内容、左右两个按钮。
 */
public class DefaultDialog extends DialogFragment {

    private String mContent;
    private String mLeft;
    private String mRight;
    private IDefaultDialogClickListener mListener;

    /**
     * Needed because the system recreates fragments through a public no-argument constructor; such
     * an instance has a null listener and closes itself in onCreate.
     */
    public DefaultDialog() {
    }

    public DefaultDialog(String content, String left, String right, IDefaultDialogClickListener listener) {
        mContent = content;
        mLeft = left;
        mRight = right;
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system (rotation, restore) without its text and listener: it closes, and the
        // screen asks again when its button is pressed again.
        if (mListener == null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(mContent)
                .setNegativeButton(mLeft, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog closes after either button by default, so the listener need
                        // not dismiss it.
                        if (mListener != null) {
                            mListener.onClickLeftBtn(DefaultDialog.this);
                        }
                    }
                })
                .setPositiveButton(mRight, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onClickRightBtn(DefaultDialog.this);
                        }
                    }
                })
                .create();
    }

    public interface IDefaultDialogClickListener {
        void onClickLeftBtn(DefaultDialog defaultDialog);

        void onClickRightBtn(DefaultDialog defaultDialog);
    }
}
