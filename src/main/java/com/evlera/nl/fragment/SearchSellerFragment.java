/*
 * Shows a vertical list of seller entries for a given type in a RecyclerView. initWidget sets a
 * vertical linear layout manager. initData then fills values with the strings "0" to "4", and
 * freshData creates the adapter on its first call and only notifies it on later calls. Tapping any
 * row opens the shop detail screen.
 */
package com.evlera.nl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlera.nl.R;
import com.evlera.nl.activity.ShopDatailActivity;
import com.evlera.nl.adapter.SearchSellerAdapter;
import com.evlera.nl.base.BaseFragment;

import java.util.ArrayList;

public class SearchSellerFragment extends BaseFragment {

    @Bind(R.id.recyclerview)
    RecyclerView              recyclerview;

    private SearchSellerAdapter adapter;
    private ArrayList<String> values;
    private String            type;


    {
        values = new ArrayList<>();
    }

    public static SearchSellerFragment newInstance(String type) {
        SearchSellerFragment fragment = new SearchSellerFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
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
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        // Appends the five strings "0" through "4"; a second initData call would add five more
        // rather than replace them.
        for (int i = 0; i < 5; i++) {
            values.add(String.valueOf(i));
        }
        freshData();
    }

    private void freshData() {
        if (adapter == null) {
            // The adapter is built only on the first call and receives the values list, the type
            // and this fragment.
            adapter = new SearchSellerAdapter(values, type, this);
            recyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // Opens the shop detail screen with no extras, so every row leads to the same
                    // screen whatever its position.
                    Intent intent = new Intent(mContext, ShopDatailActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
