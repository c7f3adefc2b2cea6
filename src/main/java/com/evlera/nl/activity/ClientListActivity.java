/*
 * Shows a vertical list of placeholder rows under a fixed title, and closes when the title's back
 * button is tapped. initWidget sets the title text and a vertical layout manager. initData fills
 * values with the strings "0" to "4" and calls freshData, which attaches an adapter the first time
 * and afterwards only tells it the data changed. Tapping any row opens OtherInfoActivity.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlera.nl.R;
import com.evlera.nl.adapter.ClientListAdapter;
import com.evlera.nl.base.BaseActivity;

import java.util.ArrayList;

public class ClientListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView   text_title;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Backing list passed to the adapter when freshData first creates it; later changes are
     * announced through notifyDataSetChanged instead of building a new adapter.
     */
    private   ArrayList<String> values = new ArrayList<>();
    private   ClientListAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_clientlist;
    }

    @Override
    protected void initWidget() {
        text_title.setText("搜索结果");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        // Five passes add "0", "1", "2", "3" and "4", one string per row.
        for (int i = 0; i < 5; i++) {
            values.add(String.valueOf(i));
        }
        freshData();
    }


    @OnClick({R.id.button_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }

    /**
     * Uses recyclerview, so it must run only after the views are bound.
     */
    private void freshData() {
        // The first call builds the adapter and registers the row listener; later calls only
        // notify it, so the listener is registered once.
        if (adapter == null) {
            adapter = new ClientListAdapter(values);
            recyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // The clicked position is ignored: every row opens the same screen with the
                    // extra "type" set to "2".
                    Intent intent = new Intent(mContext, OtherInfoActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
