/*
 * Address management screen. It shows a title, opens AddressAddActivity from the add view, and
 * closes itself on back.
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

/**
 * 地址管理
 */

public class AddressListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;

    @Override
    protected int getContentView() {

        return R.layout.activity_address_list;
    }

    @Override
    protected void initWidget() {
        // title_right is bound but is given no text here.
        text_title.setText("地址");
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.button_title_left, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            // This screen finishes right after launching the add screen, so leaving the add screen
            // returns past this one rather than back to it.
            case R.id.add:
                Intent intent = new Intent(mContext, AddressAddActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
