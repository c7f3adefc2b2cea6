/*
 * Prompt dialog whose layout depends on type. Types 0 and 3 inflate layouts with a cancel button
 * that dismisses; types 1 and 2 inflate layouts without one. The message, content and submit views
 * are then looked up in whichever layout was chosen, and the dialog is made non-cancelable and
 * shown during construction. Setters adjust texts and listeners afterwards.
 */
package com.evlera.nl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evlera.nl.R;

public class ChoiceDialog {
    private Dialog mDialog;
    View view;
    TextView cancel;
    TextView message;
    TextView submit;
    TextView content;

    /**
     * type must be 0 to 3; any other value leaves view null.
     */
    public ChoiceDialog(Context context, int type) {
        mDialog = new Dialog(context, R.style.dialog);

        LayoutInflater inflater = LayoutInflater.from(context);

        if (type == 0) {
            view = inflater.inflate(R.layout.dialog_choice, null);

            cancel = (TextView) view.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        } else if (type == 1){
            view = inflater.inflate(R.layout.dialog_prompt, null);
        } else if(type == 2){
            view = inflater.inflate(R.layout.dialog_red_page, null);
        }else if(type ==3){
            view = inflater.inflate(R.layout.dialog_choice1, null);
            cancel = (TextView) view.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }
        message = (TextView) view.findViewById(R.id.message);
        content = (TextView) view.findViewById(R.id.content);
        // submit gets no listener here, so callers give it an action through
        // setSubmitOnClickListener.
        submit = (TextView) view.findViewById(R.id.submit);

        // Back button and outside touches will not close it until setCancelable(true) is called.
        mDialog.setCancelable(false);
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


    public void setContent(String msg) {
        content.setText(msg);
    }


    public void setSubmitOnClickListener(View.OnClickListener listener) {
        submit.setOnClickListener(listener);
    }

    public void setCancelOnClickListener(View.OnClickListener listener) {
        // cancel is only found for types 0 and 3; for types 1 and 2 it is null and the call is
        // ignored.
        if(cancel!=null) {
            // Replaces the default dismiss, so the new listener must close the dialog itself if
            // that is wanted.
            cancel.setOnClickListener(listener);
        }
    }

    public void show() {
        mDialog.show();

    }

    public void cancel() {
        mDialog.cancel();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
