/*
 * Screen that checks a phone number with an SMS code before the user goes on to set a payment
 * password. Tapping the code button validates the number and posts it to request a code. On
 * success a TimeThread counts 60 seconds down through a TimeHandler, which disables the button and
 * shows the seconds left. Tapping submit validates the number and a six-digit code and posts both
 * for checking. When the server answers "0" and the type extra was 1, PayPasswordSetActivity
 * opens, and its result is handed back to this screen's caller before this screen closes.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;

public class MobileVerificationActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;

    @Bind(R.id.number_edit)
    EditText number_edit;
    @Bind(R.id.code_edit)
    EditText code_edit;
    @Bind(R.id.code_btn)
    TextView code_btn;
    @Bind(R.id.submit)
    Button submit;
    /**
     * Set only after a successful code request; each success creates and starts a new thread.
     */
    private TimeThread timeThread;
    /**
     * Read from the "type" extra in initTitle and 0 when the extra is absent; only 1 changes the
     * title and leads on to the password screen.
     */
    private int type;
    @Override
    protected int getContentView() {
        return R.layout.activity_mobile_verification;
    }

    @Override
    protected void initWidget() {
        initTitle();
    }

    @Override
    protected void initData() {

    }
    @Override
    @OnClick({R.id.submit,R.id.button_title_left,R.id.code_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                clickSubmit();
                break;
            case R.id.button_title_left:
                finish();
                break;
            case R.id.code_btn:
              getCode();
                break;
            default:
                break;
        }
    }
    private void clickSubmit() {
        //1验证手机号
        String number = number_edit.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showToast(this, "请输入手机号");
            return;
        }
        if (!isMobileNO(number)) {
            ToastUtil.showToast(this, "手机号格式不正确");
            return;
        }
        //2验证验证码
        String code = code_edit.getText().toString().trim();
        // Only the length is checked here, so "12345" or "1234567" is rejected locally; whether
        // the six characters are the right code is left to the server.
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            ToastUtil.showToast(this, "请输入6位验证码");
            return;
        }
        RxNoHttpUtils.rxNoHttpRequest()
                .post().url("https://www.app.example/nl_service/systemService/validataSmsEffective")
                .setQueue(true).requestJsonObjectEntity()
                .addEntityParameter("telNum", number)
                .addEntityParameter("code", code)
                .transitionToRequest().builder(BaseResponse.class,
                new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // A response code of "0" means the code was accepted; any other code shows
                        // the server's own message.
                        if ("0".equals(response.getCode())) {
                            updatePass();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "验证验证码失败");
                    }
                }).requestRxNoHttp();
    }

    private void updatePass() {
      // For type 1 the entered code goes with the intent to the password screen, under request
      // code 1, which onActivityResult matches.
      if(type==1){//支付密码
          Intent intent=new Intent(this,PayPasswordSetActivity.class);
          intent.putExtra("code",code_edit.getText().toString().trim());
          // the result is passed on to the caller in onActivityResult
          startActivityForResult(intent,1);
      }
    }
    private void initTitle() {
        type = mIntent.getIntExtra("type", 0);
        if (type == 1) {
            text_title.setText("支付密码设置");
        }
    }
    private void getCode() {
        //1验证手机号
        String number = number_edit.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showToast(this, "请输入手机号");
            return;
        }
        if (!isMobileNO(number)) {
            ToastUtil.showToast(this, "手机号格式不正确");
            return;
        }
        RxNoHttpUtils.rxNoHttpRequest()
                .post().url("https://www.app.example/nl_service/systemService/sendEffectiveCode")
                .setQueue(true).requestJsonObjectEntity()
                .addEntityParameter("telNum", number)
                .transitionToRequest().builder(BaseResponse.class,
                new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            // The handler is built here, so its messages are handled on the thread
                            // that runs this callback, and that thread needs a Looper.
                            timeThread = new TimeThread(new TimeHandler(MobileVerificationActivity.this));
                            timeThread.start();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "获取验证码失败");
                    }
                }).requestRxNoHttp();
    }
    public static boolean isMobileNO(String mobileNums) {
        /*
         * 判断手机号码格式是否正确 13* 14*15* 17*18*
         */
        String telRegex = "^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$";// 用正则表达式判断手机号码格式
        // Empty input returns false before any matching. Otherwise the whole string must be one of
        // the listed prefixes followed by exactly eight digits: "13812345678" matches, while
        // "1381234567" has only seven digits after its prefix and does not.
        if (TextUtils.isEmpty(mobileNums))
            return false;
        else
            return mobileNums.matches(telRegex);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the password screen's request is forwarded: its result code and data become this
        // activity's result, and finishing returns them to whoever started verification.
        if(requestCode==1){
            setResult(resultCode,data);
            finish();
        }
    }
    /**
     * Drives code_btn from the countdown messages and reads msg.what as the number of seconds
     * left.
     */
    private static class TimeHandler extends Handler {
        MobileVerificationActivity activity;

        public TimeHandler(MobileVerificationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // -1 marks the end of the countdown and re-enables the button with the text "重新发送"
                // (resend).
                case -1:
                    activity.code_btn.setEnabled(true);
                    activity.code_btn.setText("重新发送");
                    break;
                default:
                    activity.code_btn.setEnabled(false);
                    // Any other value is a count of seconds: for msg.what 60, Html.fromHtml turns
                    // "60<font>秒" into the button text 60秒.
                    activity.code_btn.setText(Html.fromHtml(msg.what + "<font>秒"));
                    break;
            }
        }
    }
    /**
     * Counts down on its own thread and only posts messages, leaving every view change to the
     * handler.
     */
    private class TimeThread extends Thread {

        private int curr;
        private TimeHandler timeHandler;

        public TimeThread(TimeHandler timeHandler) {
            this.timeHandler = timeHandler;
        }

        /**
         * Zeroes the count that the loop in run tests.
         */
        void cancel() {
            curr = 0;
        }

        @Override
        public void run() {
            //定义总时间
            curr = 60;
            // Sends 60, 59 … 1 about one second apart and then -1, so the button stays disabled
            // for roughly a minute.
            while (curr > 0) {
                timeHandler.sendEmptyMessage(curr);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                --curr;
            }
            timeHandler.sendEmptyMessage(-1);
        }
    }
}
