/*
 * Shows a list of Category.ChildsBean entries as a three-column grid. The list arrives through the
 * fragment arguments under "beens", is restored in initBundle and handed to a CountryAdapter in
 * initData. initWidget installs the grid layout manager on the bound RecyclerView.
 */
package com.evlera.nl.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.evlera.nl.R;
import com.evlera.nl.adapter.CountryAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.Category;

import java.util.ArrayList;

public class CountryFragment extends BaseFragment {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    private CountryAdapter adapter;

    /**
     * Exposes the list for other code to read or replace. The adapter is built from the list held
     * when freshData first runs, so a list set afterwards is not shown until the adapter is
     * rebuilt.
     */
    public ArrayList<Category.ChildsBean> getBeens() {
        return beens;
    }

    public void setBeens(ArrayList<Category.ChildsBean> beens) {
        this.beens = beens;
    }

    /**
     * Empty by default; initBundle overwrites it with the argument list.
     */
    private ArrayList<Category.ChildsBean> beens = new ArrayList<>();
    public static CountryFragment newInstance(ArrayList<Category.ChildsBean> beens){
            CountryFragment fragment = new CountryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("beens",beens);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_country;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Reads the same "beens" key that newInstance writes.
        beens = (ArrayList<Category.ChildsBean>) bundle.getSerializable("beens");
    }

    @Override
    protected void initWidget(View root) {
        // A grid with three columns: for example, seven entries fill two full rows and a third row
        // with one item.
        GridLayoutManager mgr = new GridLayoutManager(mContext,3);
        recyclerview.setLayoutManager(mgr);

    }

    @Override
    protected void initData() {
        freshData();
    }
    /**
     * The first call creates and attaches the adapter; later calls only ask it to redraw its
     * current data.
     */
    private void freshData() {
        if(adapter == null){
            adapter = new CountryAdapter (beens);
            recyclerview.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

}
