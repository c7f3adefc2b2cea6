/*
 * Holder for a row that contains its own vertical list, filled by a TeamChildAdapter.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlera.nl.R;
import com.evlera.nl.bean.DataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildViewHolder extends BaseViewHolder {
    private View view;
    private Context mContext;
    private RecyclerView recyclerView;
    public ChildViewHolder(Context context,View itemView) {
        super(itemView);
        mContext = context;
        view = itemView;
    }

    /**
     * Each call looks up the inner RecyclerView and gives it a new layout manager and adapter over
     * four generated rows.
     */
    public void bindView(DataBean dataBean, int pos) {
        recyclerView = view.findViewById(R.id.recyclerview);

        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("image", "");
            map.put("name", "");
            map.put("image", "");
            // i % 2 gives states "0", "1", "0", "1" for the four rows; image and name stay empty
            // strings.
            map.put("state", "" + i % 2);
            list.add(map);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        TeamChildAdapter mAdapter = new TeamChildAdapter(list, mContext);
        recyclerView.setAdapter(mAdapter);
    }
}
