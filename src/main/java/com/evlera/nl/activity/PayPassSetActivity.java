/*
 * Shows a screen titled for setting the payment password. The back button closes it. The add
 * button shows a success toast and closes the screen after one second, without reading or sending
 * any input.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.core.util.ToastUtil;

/**
 * 支付密码设置
 */

public class PayPassSetActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.add)
    Button add;


    @Override
    protected int getContentView() {


        return R.layout.activity_paypass_set;
    }

    @Override
    protected void initWidget() {
        text_title.setText("支付密码设置");

    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.button_title_left, R.id.title_right, R.id.add})
    public void onClick(View view) {


        // Clicks on title_right reach this handler but match no case, so they do nothing.
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.add:
                ToastUtil.showToast(mContext, "添加成功");
                // Waits one second so the toast can show before the screen closes.
                title_right.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);

                break;
        }


    }


}
