/*
 * Shows a list of eight sample collection entries under a title and closes when the back icon is
 * tapped. All set-up happens in initWidget through setData, and initData does nothing. Each entry
 * is a string map that CollectionAdapter turns into a row.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.CollectionAdapter;
import com.evlera.nl.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_back)
    ImageView    title_back;
    @Bind(R.id.title_msg)
    TextView     title_msg;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected int getContentView() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initWidget() {
        setData();
    }

    @Override
    protected void initData() {

    }

    /**
     * Listed ids are bound to this method; the switch acts only on title_back and ignores any
     * other id.
     */
    @OnClick({R.id.title_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    public void setData() {
        title_msg.setText("收藏");
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        String[] title = {"央行：四季度我国城镇居民投资意愿略有上升", "济南交警开启新一轮违法抓拍 专盯“开车六不让”"};
        // Each map's "type" cycles through "0" to "3" via i % 4, and its "title" alternates
        // between the two headlines via i % 2. For example, i = 5 gives type "1" and the second
        // headline.
        for (int i = 0; i < 8; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("type", i % 4 + "");
            map.put("title", title[i % 2]);
            list.add(map);
        }
        // Every call builds a new layout manager and adapter, replacing the previous ones rather
        // than updating them.
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        CollectionAdapter mAdapter = new CollectionAdapter(list, mContext);
        recyclerview.setAdapter(mAdapter);
    }
}
