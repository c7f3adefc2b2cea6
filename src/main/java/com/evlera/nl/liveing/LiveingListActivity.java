/*
 * Opens a screen titled "直播" that hosts a LiveingListFragment in its container view. Callers use
 * start to launch it from any Context. getLayoutID supplies the layout, and init fills in the
 * title fragment, wires the back arrow and adds the list fragment.
 */
package com.evlera.nl.liveing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlera.nl.R;
import com.evlera.nl.baseapp.components.TitleFragment;
import com.evlera.nl.baseapp.uapp.BaseActivity;

/**
 * 直播：标题栏加 LiveingListFragment
 */
public class LiveingListActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LiveingListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_liveing_list;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        TitleFragment titleFragment = (TitleFragment) findFragmentById(R.id.title_fragment);
        titleFragment.setTitle("直播");
        // The back arrow only finishes this activity and returns to the previous screen.
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Adding only on a fresh start matters because after recreation the fragment manager
        // restores the existing fragment, and adding again would put a second list in the
        // container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.liveing_list_container, new LiveingListFragment()).commit();
        }
    }
}
