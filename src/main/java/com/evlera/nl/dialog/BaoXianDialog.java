/*
 * Popup that cannot be cancelled and is shown as soon as it is constructed. Its close image
 * dismisses it, and its submit image dismisses it and opens BannerDatailActivity. Setters change
 * the message, the dismiss listener and cancelability, or replace the submit action.
 */
package com.evlera.nl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.activity.BannerDatailActivity;

public class BaoXianDialog {
	private Dialog mDialog;
	View      view;
	ImageView colose;
	TextView message;
	ImageView submit;
	
	
	public BaoXianDialog(final Context context) {
		mDialog = new Dialog(context, R.style.dialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.dialog_baoxian, null);
		
		ImageView colose = (ImageView) view.findViewById(R.id.colose);
		colose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		message = (TextView) view.findViewById(R.id.message);
		submit= (ImageView) view.findViewById(R.id.submit);
		// Default submit action. setOnClickSubmit replaces it completely, including the dismiss
		// and the activity launch.
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				Intent intent=new Intent(context, BannerDatailActivity.class);
				context.startActivity(intent);
			}
		});

		// With cancelable off, neither the back button nor an outside touch closes the dialog;
		// only its images do.
		mDialog.setCancelable(false);
		mDialog.setContentView(view);
		mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

		// Showing here means callers never need show() unless the dialog was dismissed and should
		// reappear.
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
