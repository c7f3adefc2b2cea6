/*
 * Shows a fixed order-details title and reacts to three buttons. onClick closes the screen on back
 * or cancel, and on save it opens OrderPayActivity with no extras before closing.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

public class JoinCytTwoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;

    @Override
    protected int getContentView() {
        return R.layout.activity_joincyttwo;
    }

    @Override
    protected void initWidget() {
        text_title.setText("订单详情");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left,R.id.save,R.id.cancel})
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            // Cancel only closes the screen; unlike JoinCytActivity, no request is sent.
            case R.id.cancel:
                finish();
                break;
            case R.id.save:
                // The payment screen is started without money, type or order extras, unlike the
                // intents built in JoinCytActivity.
                intent = new Intent(mContext, OrderPayActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
