/*
 * Shows a screen whose only behaviour is setting its title text and closing on the left title
 * button.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

public class KfzxActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Override
    protected int getContentView() {
        return R.layout.activity_kfzx;
    }

    @Override
    protected void initWidget() {
        text_title.setText("客服中心");
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.button_title_left)
    @Override
    public void onClick(View v) {
        // Only the left title button is wired to this method, so each click that reaches it
        // finishes the activity.
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }
}
