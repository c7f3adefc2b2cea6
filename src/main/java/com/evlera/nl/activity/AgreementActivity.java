/*
 * Static user agreement screen whose layout comes from getContentView. It only sets the title text
 * and finishes when the back button is clicked.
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
 * 爱都人用户协议界面
 */
public class AgreementActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;

    @Override
    protected int getContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initWidget() {
        text_title.setText("爱都人用户协议");
    }

    @Override
    protected void initData() {

    }

    /**
     * The switch has a single case because only the back button id is bound to this handler, both
     * here and in the binder.
     */
    @Override
    @OnClick(R.id.button_title_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }
}
