/*
 * Shows a contact-picking screen with a title and a confirm label in the title bar; initData loads
 * nothing. Both the back button and the confirm label only finish the activity.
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
 * 选择联系人
 */
public class SelectContactActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.text_title)
    TextView text_title = null;
    @Bind(R.id.button_title_left)
    ImageButton button_title_left = null;
    @Bind(R.id.title_right)
    TextView title_right = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_select_contact;
    }

    @Override
    protected void initWidget() {
        text_title.setText("选择联系人");
        // The right-hand title text acts as the confirm button and is wired to onClick through the
        // binder.
        title_right.setText("确定");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left, R.id.title_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;

            // Confirm finishes exactly as back does. With no setResult call, a caller waiting for
            // a result receives the default canceled result.
            case R.id.title_right:
                finish();
                break;

            default:
                break;
        }
    }
}
