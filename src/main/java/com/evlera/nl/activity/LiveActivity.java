/*
 * Runs a live-room screen whose panels and actions are driven from one click handler. initWidget
 * attaches a GiftAdapter to the gift grid. onClick opens and closes two panels, the gift layout
 * and the product list, by switching their visibility, adds a heart to the periscope view, and
 * starts the recharge or anchor info screen. Only the close button finishes the activity.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.GiftAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.Gift;
import com.evlera.nl.widget.PeriscopeLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.close) ImageView close;
    @Bind(R.id.periscope) PeriscopeLayout periscopeLayout;
    @Bind(R.id.gift_layout) RelativeLayout gift_layout;
    @Bind(R.id.send_gift_btn) Button send_gift_btn;
    @Bind(R.id.gift_grid_view) GridView giftView;
    @Bind(R.id.ll_liwu) LinearLayout ll_liwu;
    @Bind(R.id.ll_product) LinearLayout ll_product;
    @Bind(R.id.ll_baobei) LinearLayout ll_baobei;
    @Bind(R.id.ll_recharge) LinearLayout ll_recharge;

    private GiftAdapter adapter;

    private List<Gift> giftList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_live;
    }

    @Override
    protected void initWidget() {
        // The adapter receives this activity as its context and is attached to the grid once, when
        // the widgets are set up.
        adapter = new GiftAdapter(this);
        giftView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.close, R.id.send_gift_btn,R.id.ll_xihuan,R.id.anchor_avatar,R.id.ll_liwu,R.id.product_close,R.id.ll_baobei,R.id.ll_recharge})
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.send_gift_btn:
                // Sending hides the gift panel again; ll_liwu is what shows it.
                gift_layout.setVisibility(View.GONE);
                break;
            case R.id.ll_xihuan://点赞
                // Each tap adds one heart to the periscope view.
                periscopeLayout.addHeart();
                break;
            case R.id.product_close:
                // product_close and ll_baobei hide and show the same product panel.
                ll_product.setVisibility(View.GONE);
                break;
            case R.id.ll_liwu:
                gift_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_baobei:
                ll_product.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_recharge:
                // Recharge and anchor info open on top without finishing, so the live screen stays
                // behind them.
                intent = new Intent(mContext, RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.anchor_avatar:
                intent = new Intent(mContext, AnchorInfoActivity.class);
                startActivity(intent);
                break;
        }
    }
}
