/*
 * Album screen that sets its title and closes when the back button is tapped.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

public class MyAlbumActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.iv_add)
    ImageView iv_add;

    @Override
    protected int getContentView() {
        return R.layout.activity_myalbum;
    }

    @Override
    protected void initWidget() {
        text_title.setText("我的相册");
    }

    @Override
    protected void initData() {

    }
    /**
     * All four bound views call this method, but only the back button matches a case; taps on
     * iv_add, ll_1 or ll_2 end without any action.
     */
    @OnClick({R.id.button_title_left, R.id.iv_add, R.id.ll_1, R.id.ll_2})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }
}
