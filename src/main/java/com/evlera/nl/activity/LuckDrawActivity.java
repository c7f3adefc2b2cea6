/*
 * Shows the lucky-draw screen: it inflates luck_draw_layout, sets the title fragment's text,
 * closes on the back image and opens MyPrizeActivity from the prize label. start opens the screen
 * from any AbsBaseActivity.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.hyhjs.highlibs.activity.AbsBaseActivity;
import com.evlera.nl.R;
import com.evlera.nl.baseapp.components.TitleFragment;
import com.evlera.nl.baseapp.uapp.BaseActivity;

public class LuckDrawActivity extends BaseActivity {
    @OnClick(R.id.components_title_titlefragment_imageview_back)
    public void close() {
        finish();
    }

    @OnClick(R.id.luck_tv_prize)
    public void toMyPrize() {
        MyPrizeActivity.start(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.luck_draw_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The cast expects the title_fragment slot in the layout to hold a TitleFragment before
        // setTitle is called.
        TitleFragment titleFragment = (TitleFragment) findFragmentById(R.id.title_fragment);
        titleFragment.setTitle("抽奖");
    }

    public static void start(AbsBaseActivity activity) {
        Intent intent = new Intent(activity, LuckDrawActivity.class);
        activity.startActivity(intent);
    }
}
