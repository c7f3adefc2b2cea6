/*
 * Bank card screen whose right title text, labelled "添加新卡" (add new card), opens
 * AddBankCardActivity, while the back button closes the screen.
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

public class MyBankCardActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;

    @Override
    protected int getContentView() {
        return R.layout.activity_mybankcard;
    }

    @Override
    protected void initWidget() {
        text_title.setText("银行卡");
        title_right.setText("添加新卡");
    }

    @Override
    protected void initData() {

    }
    @OnClick({R.id.button_title_left, R.id.title_right})
    @Override
    public void onClick(View v) {
        // Declared once for the whole switch, though only the title_right case uses it.
        Intent intent;
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.title_right:
                // Started with startActivity, so no result comes back to this screen from it.
                intent = new Intent(mContext, AddBankCardActivity.class);
                startActivity(intent);
                break;
        }
    }
}
