/*
 * Shows a share screen whose title bar reads "share" and carries a "publish" label on the right.
 * The back button closes the screen, and the video_add view opens TakePhotoActivity without
 * waiting for a result.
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

public class SendVideoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Override
    protected int getContentView() {
        return R.layout.activity_send_video;
    }

    @Override
    protected void initWidget() {
        text_title.setText("分享");
        // The right label is tinted with the t_3 color resource. The getColor call is made through
        // mContext's Resources.
        title_right.setTextColor(mContext.getResources().getColor(R.color.t_3));
        title_right.setText("发布");
    }


    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left,R.id.video_add})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.button_title_left:
                finish();
                break;
            case R.id.video_add:
                Intent intent = new Intent(mContext, TakePhotoActivity.class);
                // startActivity rather than startActivityForResult is used, so this screen gets
                // nothing back from TakePhotoActivity and stays on the stack underneath.
                startActivity(intent);
                break;
        }
    }
}
