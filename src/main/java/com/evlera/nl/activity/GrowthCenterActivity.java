/*
 * Shows the growth center screen: a title and two vertical task lists, each filled by its own
 * TaskAdapter with seven locally built rows. initWidget sets the title and then builds both lists.
 * initData loads nothing, and the back image simply finishes the activity.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.TaskAdapter;
import com.evlera.nl.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成长中心
 */
public class GrowthCenterActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_back)
    ImageView title_back;
    @Bind(R.id.title_msg)
    TextView title_msg;
    @Bind(R.id.xsrw_recyclerview)
    RecyclerView xsrw_recyclerview;
    @Bind(R.id.rcrw_recyclerview)
    RecyclerView rcrw_recyclerview;

    @Override
    protected int getContentView() {
        return R.layout.activity_growth_center;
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
        title_msg.setText("成长中心");
    }

    /**
     * Both lists are built the same way: seven maps with a fixed title and a "type" taken from i %
     * 2. For example, i=3 gives "1", so rows 0, 2, 4 and 6 get type "0" and rows 1, 3 and 5 get
     * type "1".
     */
    public void initView() {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("title", "发表帖子");
            map.put("type", (i % 2) + "");
            list.add(map);
        }
        // These three calls keep the list from taking touch focus or nested-scroll handling. The
        // same setup is repeated for the second list below.
        xsrw_recyclerview.setFocusableInTouchMode(false);
        xsrw_recyclerview.requestFocus();
        xsrw_recyclerview.setNestedScrollingEnabled(false);
        // A staggered grid with one span in vertical orientation lays the rows out as a single
        // column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);
        xsrw_recyclerview.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        xsrw_recyclerview.setHasFixedSize(true);
        TaskAdapter mAdapter = new TaskAdapter(list, this);
        xsrw_recyclerview.setAdapter(mAdapter);


        // The second list gets its own seven-row data, so the two adapters share no list.
        List<Map<String, String>> lists = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("title", "发表帖子");
            map.put("type", (i % 2) + "");
            lists.add(map);
        }
        rcrw_recyclerview.setFocusableInTouchMode(false);
        rcrw_recyclerview.requestFocus();
        rcrw_recyclerview.setNestedScrollingEnabled(false);
        StaggeredGridLayoutManager layoutManagers = new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);
        rcrw_recyclerview.setLayoutManager(layoutManagers);
        rcrw_recyclerview.setHasFixedSize(true);
        TaskAdapter mAdapte = new TaskAdapter(lists, this);
        rcrw_recyclerview.setAdapter(mAdapte);
    }

    @Override
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        // Only title_back is registered for clicks, so it is the only id handled.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
