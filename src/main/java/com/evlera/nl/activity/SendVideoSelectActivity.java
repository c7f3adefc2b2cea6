/*
 * Offers two tabs, album and shoot, each with a label and an icon, and moves on to
 * SendVideoActivity. Picking a tab recolors both labels, exchanges the two icons and shows that
 * tab's panel while hiding the other. The screen's starting state comes from the layout, not from
 * code.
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

public class SendVideoSelectActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.fl_paishe)
    FrameLayout fl_paishe;
    @Bind(R.id.ll_xiangce)
    LinearLayout ll_xiangce;
    @Bind(R.id.tv_xiangce)
    TextView tv_xiangce;
    @Bind(R.id.iv_xiangce)
    ImageView iv_xiangce;
    @Bind(R.id.tv_paishe)
    TextView tv_paishe;
    @Bind(R.id.iv_paishe)
    ImageView iv_paishe;
    @Override
    protected int getContentView() {
        return R.layout.activity_send_video_select;
    }

    @Override
    protected void initWidget() {
        text_title.setText("相册");
        title_right.setText("下一步");
    }


    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left,R.id.title_right,R.id.ll_check_xiangce,R.id.ll_check_paishe,R.id.bt_paishe,R.id.iv_guanbi})
    public void onClick(View v){
        switch (v.getId()){
            // The back button and the close icon both just finish this screen.
            case R.id.button_title_left:
            case R.id.iv_guanbi:
                finish();
                break;
            case R.id.title_right:
            // The "next" label and the shoot button both open SendVideoActivity without expecting
            // a result, and this screen stays underneath.
            case R.id.bt_paishe:
                Intent intent = new Intent(mContext, SendVideoActivity.class);
                startActivity(intent);
                break;
            // Album selected: the album label takes t_3, the shoot label t_2, and the album panel
            // becomes visible while the shoot panel is GONE. The shoot case below applies the
            // exact mirror of these six changes.
            case R.id.ll_check_xiangce:
                tv_xiangce.setTextColor(mContext.getResources().getColor(R.color.t_3));
                iv_xiangce.setImageResource(R.mipmap.temp_paizhao);
                tv_paishe.setTextColor(mContext.getResources().getColor(R.color.t_2));
                iv_paishe.setImageResource(R.mipmap.temp_xiangce);
                fl_paishe.setVisibility(View.GONE);
                ll_xiangce.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_check_paishe:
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
