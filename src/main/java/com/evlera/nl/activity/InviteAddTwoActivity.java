/*
 * Reads the keytype extra passed by InviteAddActivity and reveals the xinlang and xinniang inputs
 * only when it is "1". The back button finishes the screen.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

public class InviteAddTwoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
            ImageButton button_title_left;
    @Bind(R.id.text_title)
            TextView text_title;
    @Bind(R.id.title_right)
            TextView title_right;
    @Bind(R.id.xinlang)
            EditText xinlang;
    @Bind(R.id.xinniang)
            EditText xinniang;
    /**
     * This is null if the launching intent has no keytype extra. "1".equals then returns false, so
     * the inputs keep the visibility set in the layout.
     */
    private String keytype;
    @Override
    protected int getContentView() {
        return R.layout.activity_inviteaddtwo;
    }

    @Override
    protected void initWidget() {
        keytype = mIntent.getStringExtra("keytype");
        text_title.setText("发起邀请");
        if("1".equals(keytype)){//发起婚庆
            xinlang.setVisibility(View.VISIBLE);
            xinniang.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.button_title_left)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_title_left:
                finish();
                break;
            default:
                break;
        }
    }
}
