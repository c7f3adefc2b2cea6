/*
 * Shows the about-us screen. It loads the activity_gywm layout, sets the title text in initWidget
 * and finishes when the back button is tapped. title_right is bound but left unchanged, and
 * initData loads nothing.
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
 * 关于我们
 */
public class GywmActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;

    @Override
    protected int getContentView() {
        return R.layout.activity_gywm;
    }

    @Override
    protected void initWidget() {
        text_title.setText("关于我们");
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.button_title_left})
    public void onClick(View v) {
        // Only the back button is registered, so no other id reaches this switch.
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }

}
