/*
 * Shows a fixed list of placeholder notices in a horizontal RecyclerView. setData builds the items
 * and runs from initWidget, and the back image finishes the activity.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.MinerAdapter;
import com.evlera.nl.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinerShopActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.title_back)
    ImageView title_back;

    @Override
    protected int getContentView() {
        return R.layout.activity_miner_shop;
    }

    @Override
    protected void initWidget() {
        setData();
    }

    @Override
    protected void initData() {

    }

    private void setData() {
        // Builds 18 maps, each with one "txt" entry numbered from 1, so the last one reads notice
        // 18.
        List<Map<String, String>> lists = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("txt", "这是第" + (i + 1) + "条公告");
            lists.add(map);
        }
        // Turns off focus in touch mode before requesting focus, and disables nested scrolling so
        // the list does not drive an enclosing scrolling parent.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Fixed size tells RecyclerView that changes to the adapter's contents do not change the
        // view's own size.
        recyclerView.setHasFixedSize(true);
        MinerAdapter mAdapter = new MinerAdapter(lists, this);
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.title_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            default:
                break;
        }
    }
}
