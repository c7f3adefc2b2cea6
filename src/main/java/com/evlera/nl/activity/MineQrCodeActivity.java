/*
 * Shows the logged-in user's profile and personal QR code. getContentView takes the first result
 * of the stored user into bean. initData then fills the avatar, nickname, city and QR image from
 * it and sizes the QR view. The back button closes the screen.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseConfig;
import com.evlera.nl.bean.User;
import com.evlera.nl.util.BaseUtil;

public class MineQrCodeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.iv_code)
    ImageView iv_code;
    /**
     * Set in getContentView; initPage reads every displayed value from it.
     */
    User.ResultBean bean;

    @Override
    protected int getContentView() {
        User user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        return R.layout.activity_mine_qrcode;
    }

    @Override
    protected void initWidget() {
        text_title.setText("我的二维码");
    }

    @Override
    protected void initData() {
        initPage();
    }

    private void initPage() {
        Glide.with(this)
                .load(bean.getHeadPortraitPathUrl())
                .crossFade(1000)
                .placeholder(R.drawable.img_default_avatar)
                .centerCrop()
                .into(avatar);
        tv_nickname.setText(bean.getNickName());
        address.setText(bean.getCityName());
        // The QR image bypasses both the disk and memory caches, so it is fetched again on each
        // visit instead of showing an older cached image.
        Glide.with(this)
                .load(bean.getErweimaPathUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .crossFade(1000)
                .into(iv_code);
        // Makes the QR view square, with each side equal to BaseConfig.WIDTH minus dip2px(130).
        // For example, with WIDTH 1080 and dip2px returning 390, both sides become 690. The cast
        // requires iv_code's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_code.getLayoutParams();
        params.height= BaseConfig.WIDTH-BaseUtil.dip2px(mContext,130);
        params.width= BaseConfig.WIDTH-BaseUtil.dip2px(mContext,130);
        iv_code.setLayoutParams(params);
    }


    @OnClick(R.id.button_title_left)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                this.finish();
                break;
            default:
                break;
        }
    }
}
