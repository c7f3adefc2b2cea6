/*
 * Shows the VIP shop publishing layout through the base activity. init is empty, so the screen has
 * no behaviour of its own.
 */
package com.evlera.nl.activity;

import android.os.Bundle;
import android.view.View;

import com.evlera.nl.R;
import com.evlera.nl.baseapp.uapp.BaseActivity;

public class PublishVIPShopActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.publish_vip_shop_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
    }

}
