/*
 * Screen for adding a delivery address. It supplies its layout to BaseActivity, sets the title and
 * a right-hand save label, and closes itself when either the back button or the save label is
 * clicked.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

/**
 * 添加新地址
 */

public class AddressAddActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Override
    protected int getContentView() {
        return R.layout.activity_address_add;
    }

    @Override
    protected void initWidget() {
        text_title.setText("收货地址");
        title_right.setText("保存");
    }

    @Override
    protected void initData() {

    }

    /**
     * Both ids reach this method through the binder's listeners. Each branch only calls finish, so
     * save and back both return to the previous screen.
     */
    @Override
    @OnClick({R.id.button_title_left, R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.title_right:
                finish();
                break;
        }
    }
}
