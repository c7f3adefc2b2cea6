/*
 * Shows the logged-in user's shop receive-money QR code, loaded from the address stored on the
 * user, with no server request and no timed refresh. It reuses the layout of the payment-code
 * screen, shows its extra title and hides the message, price and remarks views. Of the taps this
 * class handles, only the back button acts.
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

public class SFKCodeShopActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.iv_code)
    ImageView iv_code;
    @Bind(R.id.tv_message)
    TextView tv_message;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_remarks)
    TextView tv_remarks;
    @Bind(R.id.allitem)
    LinearLayout allitem;
    @Bind(R.id.show_title)
    TextView show_title;

    private User.ResultBean currentBean;

    @Override
    protected int getContentView() {
        // Requires a User stored under "user" with at least one result, otherwise the cast or
        // get(0) fails here.
        User current = (User) getDataKeeper().get("user");
        currentBean = current.getResult().get(0);
        return R.layout.activity_sfk_group;
    }

    @Override
    protected void initWidget() {
        // The image is loaded before the other views are set up; initPage uses only iv_code.
        initPage(currentBean.getShopEwmPathUrl());
        allitem.setBackgroundResource(R.mipmap.bg_shoukuan_main);
        show_title.setVisibility(View.VISIBLE);
        text_title.setText("我要收款");
        tv_message.setVisibility(View.GONE);
        tv_price.setVisibility(View.GONE);
        tv_remarks.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
    }

    /**
     * tv_message is listed but hidden and has no case here, so only the back button finishes the
     * activity.
     */
    @OnClick({R.id.button_title_left, R.id.tv_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }

    /**
     * Uses the same square size as the payment-code screen, BaseConfig.WIDTH minus 130 dp; with
     * both caches off the stored image is fetched again each time the screen opens.
     */
    private void initPage(String url) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_code.getLayoutParams();
        params.height = BaseConfig.WIDTH - BaseUtil.dip2px(mContext, 130);
        params.width = BaseConfig.WIDTH - BaseUtil.dip2px(mContext, 130);
        iv_code.setLayoutParams(params);
        Glide.with(this).load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv_code);
    }
}
