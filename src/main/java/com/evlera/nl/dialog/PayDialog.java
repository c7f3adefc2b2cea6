/*
 * Shows a payment-password dialog with a grid password input and a close icon, displayed
 * immediately on construction. When the grid reports that input is finished, the registered
 * OnButtonListener is called with this dialog. The caller then reads the entry through
 * getPassword, which asks the grid view, and can empty the grid with clearPass.
 */
package com.evlera.nl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseConfig;
import com.evlera.nl.widget.passwordview.GridPasswordView;

public class PayDialog {
    private Context context;
    private Dialog mDialog;
    private ViewGroup mContent;
    private ImageView iv_guanbi;
    private GridPasswordView passwordView;
    View ll_all;
    private String password;
    private OnButtonListener buttonListener;
    public PayDialog(Context context) {
        this.context=context;
        mDialog = new Dialog(context, R.style.dialog);
        mDialog.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); // 这句是界面往上顶的代码
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
        mContent = (ViewGroup) view.findViewById(R.id.content);
        iv_guanbi = (ImageView) view.findViewById(R.id.iv_guanbi);
        passwordView=(GridPasswordView)view.findViewById(R.id.gpv_normal);
        ll_all=view.findViewById(R.id.ll_all);
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // The listener is read at finish time, so setButtonListener may be called after
                // construction; with none set, a finished entry does nothing.
                if (buttonListener!=null){
                    buttonListener.onRightButtonClick(PayDialog.this);
                }
            }
        });
        // Back press does not close it; only the close icon or a caller's cancel() dismisses it.
        mDialog.setCancelable(false); // 设置手机返回按钮能否取消弹出框
        // The root layout's width is taken from BaseConfig.WIDTH before the view is attached to
        // the dialog.
        ll_all.getLayoutParams().width=BaseConfig.WIDTH;
        mDialog.setContentView(view);
        mDialog.show();
    }
    /**
     * Replaces whatever is inside the content container with the given view.
     */
    public void setView(View v){
        mContent.removeAllViews();
        mContent.addView(v);
    }
    public void show() {
        mDialog.show();
    }
    public void cancel(){
        mDialog.cancel();
    }
    /**
     * 设置按钮监听事件
     */
    public interface OnButtonListener{
        void onRightButtonClick(PayDialog dialog);
    }
    public OnButtonListener getButtonListener() {
        return buttonListener;
    }
    public void setButtonListener(OnButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    public void clearPass(){
        passwordView.clearPassword();
    }

    public String getPassword() {

        return passwordView.getPassWord();
    }
}
