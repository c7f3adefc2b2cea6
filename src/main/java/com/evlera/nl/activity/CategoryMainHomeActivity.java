/*
 * Shows a two-pane category browser with a search entry. The left list holds the top-level
 * categories, led by a country pseudo-category with id -1; the right list shows the children of
 * the checked entry. initData loads the category tree once. On success it rebuilds the shared
 * list, stores the raw response under "categorytype" in the data keeper, and preselects the
 * country entry. Tapping a left entry re-checks the list and swaps the right pane's adapter.
 * Tapping a right item opens a product screen with that item's id and a source flag: 1 for the
 * country grid, 2 for a subcategory.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlera.nl.R;
import com.evlera.nl.adapter.CategoryAdapter;
import com.evlera.nl.adapter.CategoryTwoAdapter;
import com.evlera.nl.adapter.CountryAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.Category;
import com.evlera.nl.bean.Country;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;

import java.util.ArrayList;

public class CategoryMainHomeActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.category_recyclerview)
    RecyclerView category_recyclerview;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created on the first successful load and reused afterwards; it wraps beans, so later loads
     * only call notifyDataSetChanged.
     */
    private CategoryAdapter adapter;
    private CountryAdapter countryAdapter;
    private CategoryTwoAdapter categoryTwoAdapter;
    /**
     * Index 0 holds the country pseudo-category after every successful load.
     */
    private ArrayList<Category.ChildsBean> beans=new ArrayList<>();
    /**
     * The three-column grid is built once and reattached whenever the country entry is checked.
     */
    private GridLayoutManager mgr;
    @Bind(R.id.layout_search_whole)
    TextView layout_search_whole;
    @Override
    protected int getContentView() {
        return R.layout.activity_category_mainhome;
    }

    @Override
    protected void initWidget() {
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        mgr = new GridLayoutManager(mContext, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        category_recyclerview.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        getCategory();
    }

    @OnClick({R.id.button_title_left,R.id.layout_search_whole})
    @Override
    public void onClick(View v) {
        // One handler serves both bound views and uses the view id to choose between closing and
        // searching.
        switch (v.getId()){
            case R.id.button_title_left:
                finish();
                break;
            case R.id.layout_search_whole:
                Intent intent=new Intent(this,SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void getCategory(){
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.shop.example/nl_service/retailersService/queryCommodityType")
                .setQueue(true)
                .builder(Category.class, new OnIsRequestListener<Category>() {
                    @Override
                    public void onNext(Category category) {
                        // Only code "0" is accepted; any other code shows the server message and
                        // leaves both lists as they were.
                        if ("0".equals(category.getCode())) {
                            // Clearing first keeps a repeated response from adding the same
                            // entries again.
                            beans.clear();
                            // Pseudo-category (id -1) listing the countries, shown first and selected
                            Category.ChildsBean bean=new Category.ChildsBean();
                            bean.setId(-1);
                            bean.setName("全球购");
                            bean.setChecked(true);
                            // Needs a Country with a non-empty result stored under "country"; the
                            // data of its first result fills the pseudo-category.
                            Country country = (Country) getDataKeeper().get("country");
                            bean.setChilds(country.getResult().get(0).getData());
                            beans.add(bean);
                            beans.addAll(category.getResult());
                            // Stores the response as received, without the country pseudo-category
                            // that was added only to beans.
                            getDataKeeper().put("categorytype",category);
                            freshData();
                            // Filling the left list first means the preselected country entry is
                            // already shown checked when the right pane loads.
                            checkItem(bean);
                        } else {
                            ToastUtil.showToast(mContext, category.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "网络请求失败，请稍后重试");
                    }
                }).requestRxNoHttp();
    }

    private void freshData(){
        if (adapter==null) {
            adapter=new CategoryAdapter(beans);
            category_recyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Leaves exactly one entry checked. For a tap at position 0, the country entry
                    // is checked and rebuilds the grid, and every other entry is cleared.
                    for (int i=0;i<beans.size();i++){
                        Category.ChildsBean bean=beans.get(i);
                        if (i==position) {
                            bean.setChecked(true);
                            checkItem(bean);
                        } else {
                            bean.setChecked(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }

    }


    private void checkItem(Category.ChildsBean bean){
        // Id -1 gets the grid and country adapter; every other id gets a new vertical list of
        // subcategories.
        if (bean.getId()==-1) {
            recyclerview.setLayoutManager(mgr);
            freshCountry(bean);
        } else {
            LinearLayoutManager manager=new LinearLayoutManager(mContext);
            recyclerview.setLayoutManager(manager);
            freshType(bean);
        }
    }

    private void freshCountry(Category.ChildsBean bean){
        // data is final, so the click listener reads the same list this adapter shows, and
        // position indexes straight into it.
        final ArrayList<Category.ChildsBean> data = (ArrayList) bean.getChilds();
        countryAdapter=new CountryAdapter(data);
        recyclerview.setAdapter(countryAdapter);
        countryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(CategoryMainHomeActivity.this,CategoryMainHomeCountryProductActivity.class);
                intent.putExtra("id",data.get(position).getId());
                // Source 1 marks an id picked from the country grid; freshType sends 2 with
                // subcategory ids.
                intent.putExtra("source",1);
                startActivity(intent);
            }
        });
    }

    private void freshType(Category.ChildsBean bean){
        // The raw cast needs getChilds to return an ArrayList at runtime, just as in freshCountry.
        final ArrayList<Category.ChildsBean> data = (ArrayList) bean.getChilds();
        categoryTwoAdapter=new CategoryTwoAdapter(mContext,data);
        recyclerview.setAdapter(categoryTwoAdapter);
        categoryTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(CategoryMainHomeActivity.this,CategoryMainHomeProductActivity.class);
                intent.putExtra("id",data.get(position).getId());
                // Source 2 marks an id picked from a category's subcategory list.
                intent.putExtra("source",2);
                startActivity(intent);
            }
        });
    }

}
