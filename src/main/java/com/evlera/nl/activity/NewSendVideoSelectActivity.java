/*
 * Screen for choosing between the options named xiangce and paishe before sending a video.
 * Clicking either check row swaps text colours and icons and shows one of fl_paishe or ll_xiangce
 * while hiding the other. The back and close buttons finish the screen, and title_right or
 * bt_paishe open SendVideoActivity. All behaviour runs through onClick, which dispatches on the
 * clicked view id.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

public class NewSendVideoSelectActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.button_title_left) ImageButton button_title_left;
    @Bind(R.id.text_title) TextView text_title;
    @Bind(R.id.title_right) TextView title_right;
    @Bind(R.id.fl_paishe) FrameLayout fl_paishe;
    @Bind(R.id.ll_xiangce) LinearLayout ll_xiangce;
    @Bind(R.id.tv_xiangce) TextView tv_xiangce;
    @Bind(R.id.iv_xiangce) ImageView iv_xiangce;
    @Bind(R.id.tv_paishe) TextView tv_paishe;
    @Bind(R.id.iv_paishe) ImageView iv_paishe;

    @Override
    protected int getContentView() {
        return R.layout.activity_send_video_select;
    }

    @Override
    protected void initWidget() {
        text_title.setText("相冊");
        title_right.setText("下一步");
    }

    @Override
    protected void initData() {

    }

    /**
     * These six ids match the listeners attached in the view binder; a new clickable view needs
     * both an id here and a case below.
     */
    @Override @OnClick({R.id.button_title_left,R.id.iv_guanbi,R.id.title_right,R.id.bt_paishe,R.id.ll_check_xiangce,R.id.ll_check_paishe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left :
            case R.id.iv_guanbi :
                finish();
                break;
            case R.id.title_right :
            case R.id.bt_paishe :
                // No extras are put in the intent, so SendVideoActivity is not told which option
                // is currently selected.
                Intent intent = new Intent(mContext,SendVideoActivity.class);
                startActivity(intent);
                break;
            // The two cases mirror each other: the selected row gets colour t_3 and icon
            // temp_paizhao, the other row gets t_2 and temp_xiangce.
            case R.id.ll_check_xiangce :
                // 选择相册
                tv_xiangce.setTextColor(mContext.getResources().getColor(R.color.t_3));
                iv_xiangce.setImageResource(R.mipmap.temp_paizhao);
                tv_paishe.setTextColor(mContext.getResources().getColor(R.color.t_2));
                iv_paishe.setImageResource(R.mipmap.temp_xiangce);
                // GONE rather than INVISIBLE, so the hidden container takes no layout space and
                // exactly one of the two containers is shown.
                fl_paishe.setVisibility(View.GONE);
                ll_xiangce.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_check_paishe :
                // 选择拍摄
                tv_xiangce.setTextColor(mContext.getResources().getColor(R.color.t_2));
                iv_xiangce.setImageResource(R.mipmap.temp_xiangce);
                tv_paishe.setTextColor(mContext.getResources().getColor(R.color.t_3));
                iv_paishe.setImageResource(R.mipmap.temp_paizhao);
                fl_paishe.setVisibility(View.VISIBLE);
                ll_xiangce.setVisibility(View.GONE);
                break;
        }
    }
}
