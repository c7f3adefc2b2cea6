/*
 * Shows a vertical list of placeholder strings "0" to "4" through a ReplyAdapter, which also
 * receives the type given to newInstance. initWidget sets the layout manager, then initData fills
 * values and calls freshData. The first freshData call creates and attaches the adapter, and any
 * later call only notifies it, because it holds the same values list.
 */
package com.evlera.nl.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.evlera.nl.R;
import com.evlera.nl.adapter.ReplyAdapter;
import com.evlera.nl.base.BaseFragment;

import java.util.ArrayList;

public class ReplyFragment extends BaseFragment {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    private String type;
    private ReplyAdapter adapter;
    private ArrayList<String> values = new ArrayList<>();

    /**
     * The type is stored under the "type" key that initBundle reads back.
     */
    public static ReplyFragment newInstance(String type) {
        ReplyFragment replyFragment = new ReplyFragment();
        final Bundle args = new Bundle();
        args.putString("type", type);
        replyFragment.setArguments(args);
        return replyFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aidushe;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        type = bundle.getString("type");
    }

    @Override
    protected void initWidget(View root) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        // Each call appends five more entries and never clears the list, so a second call would
        // leave ten.
        for (int i = 0; i < 5; i++) {
            values.add(String.valueOf(i));
        }
        freshData();
    }

    private void freshData() {
        // The adapter is created once and keeps a reference to values, so later changes only need
        // a notify.
        if (adapter == null) {
            adapter = new ReplyAdapter(values, type);
            recyclerview.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

}
