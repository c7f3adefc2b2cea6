/*
 * Shows a list of Category.ChildsBean entries in a vertical RecyclerView, using a list passed in
 * through the fragment arguments. newInstance stores the list under the "beens" key, initBundle
 * reads it back, initWidget gives the RecyclerView a vertical layout manager, and initData
 * attaches the adapter through freshData.
 */
package com.evlera.nl.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.evlera.nl.R;
import com.evlera.nl.adapter.CategoryTwoAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.Category;

import java.util.ArrayList;

public class CategoryTwoFragment extends BaseFragment{
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    private CategoryTwoAdapter adapter;
    /**
     * Starts as an empty list, and initBundle replaces it with the list from the arguments, so the
     * adapter is built on whatever initBundle stored.
     */
    private ArrayList<Category.ChildsBean> beens = new ArrayList<>();

    /**
     * The list is stored as a Serializable under "beens", the same key initBundle reads, so both
     * places must change together.
     */
    public static CategoryTwoFragment newInstance(ArrayList<Category.ChildsBean> beens){
        CategoryTwoFragment fragment = new CategoryTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("beens", beens);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the layout of CountryFragment, which binds the same R.id.recyclerview.
        return R.layout.fragment_country;
    }


    @Override
    protected void initBundle(Bundle bundle) {
        beens = (ArrayList<Category.ChildsBean>) bundle.getSerializable("beens");
    }

    @Override
    protected void initWidget(View root) {
        LinearLayoutManager mgr = new LinearLayoutManager(mContext);
        mgr.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mgr);
    }

    @Override
    protected void initData() {
        freshData();
    }

    private void freshData() {
        // The first call creates the adapter and attaches it; later calls only ask the existing
        // adapter to redraw its current list.
        if(adapter == null){
            adapter = new CategoryTwoAdapter(mContext,beens);
            recyclerview.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

}
