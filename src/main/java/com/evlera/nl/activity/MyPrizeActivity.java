/*
 * Hosts MyPrizeFragment under a TitleFragment title bar whose back image finishes the activity.
 */
package com.evlera.nl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlera.nl.R;
import com.evlera.nl.baseapp.components.TitleFragment;
import com.evlera.nl.baseapp.uapp.BaseActivity;
import com.evlera.nl.fragment.MyPrizeFragment;

/**
 * 我的奖品：标题栏加 MyPrizeFragment
 */
public class MyPrizeActivity extends BaseActivity {

    /**
     * Plain launcher with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyPrizeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_prize;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        TitleFragment titleFragment = (TitleFragment) findFragmentById(R.id.title_fragment);
        titleFragment.setTitle("我的奖品");
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Added only on a fresh start. After recreation the fragment manager restores the existing
        // MyPrizeFragment, and adding again would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.my_prize_container, new MyPrizeFragment()).commit();
        }
    }
}
