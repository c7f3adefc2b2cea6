/*
 * Shows a daily coin screen whose list is filled with seven locally built entries, not loaded
 * data. initWidget sets the title and then builds the list. The only click handled is the back
 * button, which closes the screen.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.CoinAdapter;
import com.evlera.nl.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoldCoinActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_back)
    ImageView title_back;
    @Bind(R.id.title_msg)
    TextView title_msg;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getContentView() {
        return R.layout.activity_gold_coin;
    }

    @Override
    protected void initWidget() {
        initTitle();
        initView();
    }

    @Override
    protected void initData() {

    }

    public void initTitle() {
        title_msg.setText("每天领金币");
    }

    public void initView() {
        // Each entry maps "type" to i % 3 and "time" to i * 3000. For i = 0 to 6 this gives types
        // 0,1,2,0,1,2,0 and times 0 to 18000, all stored as strings for CoinAdapter.
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("type", "" + (i % 3));
            map.put("time", "" + i * 3000);
            list.add(map);
        }
        // The list is made non-focusable in touch mode and then asked to take focus, and nested
        // scrolling is turned off so it does not report its scrolling to enclosing views.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setNestedScrollingEnabled(false);
        // A staggered grid with one span lays items out as a single vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        CoinAdapter mAdapter = new CoinAdapter(list, GoldCoinActivity.this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }
}
