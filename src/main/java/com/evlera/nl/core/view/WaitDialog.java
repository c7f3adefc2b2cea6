/*
 * Shows an indeterminate spinner with a message from a string resource and no title bar. Touches
 * outside the dialog do not dismiss it.
 */
package com.evlera.nl.core.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.evlera.nl.core.R;

public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context){
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setMessage(context.getText(R.string.wait_dialog_title));
    }
}
