/*
 * Menu screen whose five rows each open SubPromotionActivity with a different SUB_TYPE constant as
 * "type", forwarding the "shopid" extra this screen was started with; initData has nothing to
 * load.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

/**
 * 优选推广：新人专享、商品兑换、划屏推广、VIP商品、直播商品
 */
public class PromotionActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.activity_promotion;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.text_title)).setText("优选推广");
        findViewById(R.id.button_title_left).setOnClickListener(this);
        findViewById(R.id.promotion_rushbuy).setOnClickListener(this);
        findViewById(R.id.promotion_exchange).setOnClickListener(this);
        findViewById(R.id.promotion_slidescreen).setOnClickListener(this);
        findViewById(R.id.promotion_shopvip).setOnClickListener(this);
        findViewById(R.id.promotion_livevip).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Each promotion row maps to one sub type; taps on views not handled here do nothing.
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.promotion_rushbuy:
                startSub(SubPromotionActivity.SUB_TYPE_FREERUSHBUY);
                break;
            case R.id.promotion_exchange:
                startSub(SubPromotionActivity.SUB_TYPE_EXCHANGE);
                break;
            case R.id.promotion_slidescreen:
                startSub(SubPromotionActivity.SUB_TYPE_SLIDESCREENADV);
                break;
            case R.id.promotion_shopvip:
                startSub(SubPromotionActivity.SUB_TYPE_SHOPVIP);
                break;
            case R.id.promotion_livevip:
                startSub(SubPromotionActivity.SUB_TYPE_LIVEVIP);
                break;
        }
    }

    private void startSub(int type) {
        Intent intent = new Intent(mContext, SubPromotionActivity.class);
        intent.putExtra("type", type);
        // Forwarded unchanged; when this screen was opened without "shopid", 0 is passed on.
        intent.putExtra("shopid", mIntent.getIntExtra("shopid", 0));
        startActivity(intent);
    }
}
