/*
 * Account security menu: it reads the cached user, sets the title, and sends each tap to a screen
 * for changing the login password, setting the payment password, changing the payment password, or
 * going back. Payment-password setup starts for a result with request code 1. When that returns
 * RESULT_OK, the set option is hidden and the modify option is shown.
 */
package com.evlera.nl.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.User;

public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.dlmyxg)
    TextView dlmyxg;
    @Bind(R.id.zfmmsz)
    TextView zfmmsz;
    @Bind(R.id.zfmyxg)
    TextView zfmyxg;
    /**
     * The first result entry of the cached User. getContentView throws if the user is missing or
     * has no results.
     */
    User.ResultBean bean;

    @Override
    protected int getContentView() {
        User user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        return R.layout.activity_accountsecurity;
    }

    @Override
    protected void initWidget() {
        text_title.setText("账户安全");
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.button_title_left, R.id.dlmyxg, R.id.zfmmsz, R.id.zfmyxg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dlmyxg://登录密码修改
                Intent modifyPass = new Intent(mContext, PassModifyActivity.class);
                // The type goes out as the string "1", not as an int extra.
                modifyPass.putExtra("type", "1");
                startActivity(modifyPass);
                break;
            case R.id.zfmmsz://支付密码设置
                Intent set = new Intent(mContext, PayPasswordSetActivity.class);
                // Request code 1 must match case 1 in onActivityResult, or the visibility swap
                // never happens.
                startActivityForResult(set, 1);
                break;
            case R.id.zfmyxg://支付密码修改
                Intent modify = new Intent(mContext, PayPasswordActivity.class);
                startActivity(modify);
                break;
            case R.id.button_title_left:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or other result leaves both options as they were.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    zfmmsz.setVisibility(View.GONE);
                    zfmyxg.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
