/*
 * Screen that opens SFKCodeActivity in one of two modes. The back button closes it, and each of
 * the two entry views launches the code screen with a different keytype extra.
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

public class SFKActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;

    @Override
    protected int getContentView() {
        return R.layout.activity_sfk;
    }

    @Override
    protected void initWidget() {
        text_title.setText("收付款");
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.button_title_left, R.id.title_right, R.id.tv_shoukuan, R.id.tv_fukuan})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                this.finish();
                break;
            // keytype is passed as a string, "2" for tv_shoukuan and "1" for tv_fukuan, so
            // SFKCodeActivity has to read it as a string extra rather than an int.
            case R.id.tv_shoukuan:
                Intent intent1 = new Intent(mContext, SFKCodeActivity.class);
                intent1.putExtra("keytype", "2");
                startActivity(intent1);
                break;
            case R.id.tv_fukuan:
                Intent intent2 = new Intent(mContext, SFKCodeActivity.class);
                intent2.putExtra("keytype", "1");
                startActivity(intent2);
                break;
        }
    }


}
