/*
 * Shows a vertical list of product entries of one type through a ProductManageAdapter, which is
 * also given this fragment. The type arrives through the arguments set in newInstance. initData
 * fills the values, and freshData attaches the adapter on the first call and only notifies it
 * afterwards. It uses the same layout resource as OrderFragment.
 */
package com.evlera.nl.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.evlera.nl.R;
import com.evlera.nl.adapter.ProductManageAdapter;
import com.evlera.nl.base.BaseFragment;

import java.util.ArrayList;

public class ProductManageFragment extends BaseFragment {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    private ArrayList<String> values = new ArrayList<>();

    private String type;
    private ProductManageAdapter adapter;

    public static ProductManageFragment newInstance(String type) {

        ProductManageFragment fragment = new ProductManageFragment();
        Bundle args = new Bundle();
        args.putString("type",type);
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
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
    }

    @Override
    protected void initData() {

        // Each call appends "0" to "4"; a second call would leave ten entries, with every value
        // twice.
        for (int i = 0; i < 5; i++) {
            values.add(String.valueOf(i));
        }

        freshData();
    }

    private void freshData() {

        // Created once on the first call; later calls redraw the existing adapter.
        if (adapter==null){
            adapter=new ProductManageAdapter( values,type,this);
            recyclerview.setAdapter(adapter);
        }else {

            adapter.notifyDataSetChanged();
        }

    }
}
