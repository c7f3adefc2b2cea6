/*
 * Shows a two-pane category screen: a vertical list of top-level categories, and a second
 * RecyclerView with the children of whichever one is checked. initData posts one request for the
 * category tree. On success the shared list is rebuilt with a country pseudo-category at its head,
 * and that entry is selected. Its children come from the "country" entry in the data keeper.
 * Tapping a category checks only that entry and swaps the second list's layout manager and
 * adapter. Id -1 gets a three-column grid of countries; any other id gets a vertical list of its
 * subcategories.
 */
package com.evlera.nl.activity;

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
import com.yanzhenjie.nohttp.Logger;

import java.util.ArrayList;

public class CategoryActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.category_recyclerview)
    RecyclerView category_recyclerview;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created on the first successful response and then reused, since it wraps beans itself and
     * later loads only need a refresh.
     */
    private CategoryAdapter adapter;
    private CountryAdapter countryAdapter;
    private CategoryTwoAdapter categoryTwoAdapter;
    /**
     * Shared list behind adapter; after each successful load, index 0 holds the country
     * pseudo-category.
     */
    private ArrayList<Category.ChildsBean> beans=new ArrayList<>();
    /**
     * Built once in initWidget and reattached each time the country entry is selected;
     * subcategories get a new linear manager every time.
     */
    private GridLayoutManager mgr;
    @Override
    protected int getContentView() {
        return R.layout.activity_category;
    }

    @Override
    protected void initWidget() {
        text_title.setText("分类");
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        mgr = new GridLayoutManager(mContext, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        category_recyclerview.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        getCategory();
    }

    @OnClick({R.id.button_title_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_title_left:
                finish();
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
                        // Only code "0" counts as success; any other code shows the server message
                        // and leaves the current lists unchanged.
                        if ("0".equals(category.getCode())) {
                            // Clearing first stops a repeated response from adding its entries to
                            // the shared list a second time.
                            beans.clear();
                            // Pseudo-category (id -1) listing the countries, shown first and selected
                            Category.ChildsBean bean=new Category.ChildsBean();
                            bean.setId(-1);
                            bean.setName("国家馆");
                            bean.setChecked(true);
                            // Needs a Country with a non-empty result stored under "country"; the
                            // data of its first result becomes the pseudo-category's children.
                            Country country = (Country) getDataKeeper().get("country");
                            bean.setChilds(country.getResult().get(0).getData());
                            beans.add(bean);
                            beans.addAll(category.getResult());
                            Logger.d(category);
                            // freshData runs before checkItem, so the left list shows the new
                            // entries before the right pane is filled for the preselected country
                            // entry.
                            freshData();
                            checkItem(bean);
                        } else {
                            ToastUtil.showToast(mContext, category.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "网络请求失败");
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
                    // Walks every entry so that exactly one stays checked. Tapping position 3 of 5
                    // sets index 3 and calls checkItem on it, and clears indexes 0, 1, 2 and 4.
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


    /**
     * Id -1 marks the country pseudo-category; any other id is a real category whose children are
     * subcategories.
     */
    private void checkItem(Category.ChildsBean bean){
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
        // A new adapter is made on each selection, showing that entry's children directly. The raw
        // ArrayList cast needs getChilds to return an ArrayList at runtime.
        countryAdapter=new CountryAdapter((ArrayList) bean.getChilds());
        recyclerview.setAdapter(countryAdapter);
    }

    private void freshType(Category.ChildsBean bean){
        categoryTwoAdapter=new CategoryTwoAdapter(mContext,(ArrayList) bean.getChilds());
        recyclerview.setAdapter(categoryTwoAdapter);
    }
}
