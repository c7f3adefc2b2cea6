/*
 * Shows whether a pay password is set and sends the user to the screens that set or change it. It
 * reads the first result entry of the "user" object held in the data keeper. Clicks on zfmmsz or
 * zfmyzh start MobileVerificationActivity with type 1 under request code 1. A RESULT_OK reply to
 * that request switches to the set layout without reading the data keeper again.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.User;

public class PayPasswordActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.zfmmsz)
    TextView zfmmsz;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.myshezhi)
    LinearLayout myshezhi;
    @Bind(R.id.yjshezhi)
    LinearLayout yjshezhi;

    /**
     * getContentView fills this and initWidget reads it, so initWidget needs getContentView to
     * have run first.
     */
    User.ResultBean bean;

    @Override
    protected int getContentView() {
        User user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        return R.layout.activity_pay_password;
    }

    @Override
    protected void initWidget() {
        text_title.setText("支付密码");
        // A value of 0 shows yjshezhi and hides myshezhi; any other value, for example 1, does the
        // reverse.
        if (bean.getIsSetPayPassword() == 0) {//已设置
            myshezhi.setVisibility(View.GONE);
            yjshezhi.setVisibility(View.VISIBLE);
        } else {//未设置
            myshezhi.setVisibility(View.VISIBLE);
            yjshezhi.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left, R.id.zfmmsz, R.id.zfmmxg, R.id.zfmyzh})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.zfmmsz://支付密码设置
                // zfmmsz and zfmyzh build the same intent, so both lead to the same verification
                // flow and the same result handling below.
                Intent intent = new Intent(mContext, MobileVerificationActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.zfmyzh://支付密码设置
                Intent intenta = new Intent(mContext, MobileVerificationActivity.class);
                intenta.putExtra("type", 1);
                startActivityForResult(intenta, 1);
                break;
            case R.id.zfmmxg://密码修改
                Intent intentb = new Intent(mContext, PassModifyActivity.class);
                // Here the type extra is the string "2" rather than an int, and no result is
                // awaited.
                intentb.putExtra("type", "2");//密码修改
                startActivity(intentb);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as RESULT_CANCELED from the back button, leaves both layouts
        // as they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    myshezhi.setVisibility(View.GONE);
                    yjshezhi.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

}
