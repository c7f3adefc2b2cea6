/*
 * Shows the collection-record screen: it sets the title text and closes when the back button is
 * tapped. initData is empty, so this class loads no data itself.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

public class SKRecordActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;

    @Override
    protected int getContentView() {
        return R.layout.activity_sk_record;
    }
    @Override
    protected void initWidget() {
        text_title.setText("收款记录");
    }

    @Override
    protected void initData() {
    }

    /**
     * Only the back button is wired, and its case simply finishes the activity.
     */
    @OnClick(R.id.button_title_left)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }
}
