/*
 * Announcement popup that, unlike the constructor-shown dialogs, waits for show(). This lets
 * callers set the message and submit action first. The close image dismisses it, back and outside
 * touches do not, and the window spans the screen width.
 */
package com.evlera.nl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlera.nl.R;

public class GongGaoDialog {
    private Dialog mDialog;
    View view;
    ImageView colose;
    TextView message;
    ImageView submit;

    public GongGaoDialog(Context context) {
        mDialog = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_gonggao, null);

        ImageView colose = (ImageView) view.findViewById(R.id.colose);
        colose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        message = (TextView) view.findViewById(R.id.message);
        // submit gets no listener here; setOnClickSubmit supplies its action, and that action
        // should dismiss the dialog if needed.
        submit = (ImageView) view.findViewById(R.id.submit);

        mDialog.setCancelable(false);
        mDialog.setContentView(view);
        // Called after setContentView so the window takes full width and the height of its
        // content.
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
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


    public void setOnClickSubmit(View.OnClickListener onClickListener) {
        submit.setOnClickListener(onClickListener);
    }

    public void show() {
        mDialog.show();

    }

    public void cancel() {
        mDialog.cancel();
    }
}
