/*
 * Result dialog whose layout is chosen by a type code, built in initLayout and shown as soon as it
 * is constructed. The close icon and the submit view both dismiss it by default, while back press
 * does not. setOnClickSubmit swaps out the submit handler, and setMessage writes into the layout's
 * message text.
 */
package com.evlera.nl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlera.nl.R;

public class SuccessDialog {
    /**
     * Type code for the sign-in layout, alongside the plain codes 0, 1 and 2.
     */
    public static final int TYPE_QIANDAO=3;     //签到

    private Dialog mDialog;
    View view;
    ImageView colose;
    TextView message;
    View submit;

    public SuccessDialog(Context context,int type) {
        // initLayout creates mDialog, so it must run before show().
        initLayout(context, type);
        mDialog.show();
    }

    private void initLayout(Context context, int type) {
        mDialog = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        int layout = 0;
        // 0 is the plain success layout, 1 the order layout and 2 the joining layout; any other
        // type leaves layout at 0, which names no layout resource, so inflation fails.
        switch (type) {
            case 0:
                layout = R.layout.dialog_success;
                break;
            case 1:
                layout = R.layout.dialog_success_order;
                break;
            case 2:  //参与拍卖
                layout = R.layout.dialog_success_join;
                break;
            case TYPE_QIANDAO:  //签到
                layout = R.layout.dialog_success_qiandao;
                break;
        }
        view = inflater.inflate(layout, null);
        ImageView colose = (ImageView) view.findViewById(R.id.colose);
        colose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        message = (TextView) view.findViewById(R.id.message);
        // submit is typed as a plain View, so the layout may use any clickable view for it.
        submit = view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.setCancelable(false); // 设置手机返回按钮能否取消弹出框
        mDialog.setContentView(view);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
    }

    public void setCancelable(boolean b) {
        mDialog.setCancelable(b);
    }

    public void setMessage(String msg) {
        message.setText(msg);
    }

    public void setOnClickSubmit(View.OnClickListener l) {
        submit.setOnClickListener(l);
    }

    public void show() {
        mDialog.show();
    }
    public void cancel() {
        mDialog.cancel();
    }
}
