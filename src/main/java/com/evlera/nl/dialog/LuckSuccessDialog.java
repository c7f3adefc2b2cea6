/*
 * Shows a result dialog built from one of two layouts: type 0 inflates the success layout and type
 * 1 the error layout. It is displayed as soon as it is constructed. The submit button dismisses it
 * by default. setOnClickSubmit replaces that behaviour, so a replacement handler must close the
 * dialog itself.
 */
package com.evlera.nl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlera.nl.R;

public class LuckSuccessDialog {
    private Dialog mDialog;
    View view;
    ImageView colose;
    TextView message;
    Button submit;

    public LuckSuccessDialog(Context context,int type) {
        mDialog = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Only 0 and 1 are handled; any other type leaves view null, and the findViewById calls
        // below then throw.
        if (type==0){
            view = inflater.inflate(R.layout.dialog_luck_success, null);
        }else if (type==1){
            view = inflater.inflate(R.layout.dialog_luck_err, null);
        }

        message = (TextView) view.findViewById(R.id.message);
        submit = (Button) view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        // Back press cannot close it unless setCancelable(true) is called afterwards, as
        // LuckDialog does for the error case.
        mDialog.setCancelable(false); // 设置手机返回按钮能否取消弹出框
        mDialog.setContentView(view);
        mDialog.show();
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
