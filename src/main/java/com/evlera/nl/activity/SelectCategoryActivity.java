/*
 * Lets the user pick a product category and hands its name and id back to the caller. initData
 * hides the category area and requests the platform categories. A non-empty success stores them
 * and posts message 0 to a handler, which fills a full list and a grid of frequently used
 * categories kept in the data keeper under "offencategory". Tapping a category that has children
 * opens SysCategoryNextActivity, and the search field opens SearchCategoryActivity. A result from
 * either with an id other than -1 is forwarded with RESULT_OK, and the screen closes.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.SysShopGoodOffenAdapter;
import com.evlera.nl.adapter.SysShopGoodOffenGridAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.Category;
import com.evlera.nl.bean.Category.ChildsBean;
import com.evlera.nl.bean.OffenUseCategoryBean;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.inter.SelectCategoryGridInterface;
import com.evlera.nl.widget.MultiImageShowGridView;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:零售店平台商品类目
 * <p>
 */
public class SelectCategoryActivity extends BaseActivity implements View.OnClickListener, SelectCategoryGridInterface {

    @Override
    protected int getContentView() {
        return R.layout.activity_select_category;
    }

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.sys_good_type)
    MultiImageShowGridView sys_good_type;  //常用类目
    @Bind(R.id.allitem_whole)
    View allitem_whole;  //所有类目
    @Bind(R.id.offen_use_listview)
    ListView offen_use_listview;

    public static final int SELECT_SYS_CATEGORY_FRISTPAGE = 9;

    //提示对话框
    private Handler mHandler = null;
    private QUMITipDialog mDialog = null;

    //类目
    private Category mCategory = null;
    /**
     * Holds the rows of the full category list. The item click listener indexes into this same
     * list, so it must stay in step with the list adapter.
     */
    private List<ChildsBean> mListItems = new ArrayList<>();
    private SysShopGoodOffenAdapter mListAdapter = null;

    //常用类目
    private List<ChildsBean> mGridItems = new ArrayList<>();
    /**
     * The grid shows mGridItems: either the stored frequent categories or, on first use, a few
     * taken from the platform list.
     */
    private SysShopGoodOffenGridAdapter mGridAdapter = null;


    @Override
    protected void initWidget() {
        text_title.setText("类目选择");
    }

    @Override
    protected void initData() {

        // The category area stays hidden until showPageContent has data to show.
        allitem_whole.setVisibility(View.GONE);
        getSysCategory();

        // Handler() binds to the looper of the thread running initData. The network callback sends
        // message 0, so showPageContent runs on that thread whichever thread delivers the
        // response.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        showPageContent();
                        break;
                }
            }
        };
    }

    private void showPageContent() {

        allitem_whole.setVisibility(View.VISIBLE);

        // mCategory is assigned before message 0 is sent, and only when its result is non-empty.
        List<ChildsBean> items = mCategory.getResult();
        // Copies the entries one by one into the existing list; with an empty result, the field is
        // replaced by that list instead.
        if (items != null && items.size() > 0) {
            for(int i = 0;i < items.size(); ++i) {
                mListItems.add(items.get(i));
            }
        } else {
            mListItems = items;
        }

        mListAdapter = new SysShopGoodOffenAdapter(SelectCategoryActivity.this, mListItems);
        offen_use_listview.setAdapter(mListAdapter);


        List<ChildsBean> errorBeans = new ArrayList<>();
        //关于常用类目选择
        OffenUseCategoryBean offencategory = (OffenUseCategoryBean)getDataKeeper().get("offencategory");
        // A stored frequent list is checked against the fresh platform categories by id. Entries
        // whose id is no longer found are collected first and removed afterwards, because removing
        // them inside the for-each over the same list would throw ConcurrentModificationException.
        if (offencategory != null && offencategory.getBeans() != null && offencategory.getBeans().size() > 0) {
            for (ChildsBean innerBean : offencategory.getBeans()) {
                boolean had = false;

                for (ChildsBean outBean : items) {
                    if (outBean.getId() == innerBean.getId()) {
                        had = true;
                        break;
                    }
                }

                if (!had) {
                    errorBeans.add(innerBean);
                }
            }

            if (errorBeans.size() > 0) {//移除平台类目中已不存在的常用类目
                for (ChildsBean ii : errorBeans) {
                    offencategory.getBeans().remove(ii);
                }
            }

            // After the cleanup, the remaining stored entries become the grid items in their
            // stored order.
            for (ChildsBean useBean : offencategory.getBeans()) {
                mGridItems.add(useBean);
            }

        } else {
            //本地没有存储常用的类目
            if (items != null && items.size() > 3) {
                // Takes the last three platform categories in reverse order. With 5 items, i runs
                // 4, 3, 2, so the grid shows items 4, 3 and 2. With three or fewer items, the grid
                // uses the platform list itself.
                for (int i = items.size() - 1; i >= items.size() - 3; --i) {
                    mGridItems.add(items.get(i));
                }
            } else {
                mGridItems = items;
            }

            //将初始化数据存入本地
            OffenUseCategoryBean offen = new OffenUseCategoryBean();
            // The initial selection is saved so that the next visit takes the stored branch above.
            offen.setBeans(mGridItems);
            getDataKeeper().put("offencategory", offen);
        }

        // Passing the activity as the third argument lets grid taps come back through
        // selectCategoryGridItem.
        mGridAdapter = new SysShopGoodOffenGridAdapter(SelectCategoryActivity.this, mGridItems, SelectCategoryActivity.this);
        sys_good_type.setAdapter(mGridAdapter);

        offen_use_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes mListItems, the same list that was given to the list adapter.
                ChildsBean childs = mListItems.get(i);
                goSysCategoryPage(childs);

            }
        });

    }
    
    private void getSysCategory() {
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://www.shop.example/nl_service/retailersService/queryCommodityType")
                .setQueue(true)
                .builder(Category.class, new OnIsRequestListener<Category>() {

                    @Override
                    public void onNext(Category category) {
                        // Only code "0" with a non-empty result reaches the page; it is also
                        // stored under "syscategory" before the page is filled.
                        if ("0".equals(category.getCode())) {
                            if (category.getResult() != null && category.getResult().size() > 0) {
                                mCategory = category;
                                getDataKeeper().put("syscategory", category);
                                mHandler.sendEmptyMessage(0);
                            } else {
                                ToastUtil.showToast(SelectCategoryActivity.this, "平台类目没有数据");
                            }
                        } else {
                            ToastUtil.showToast(mContext, category.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(SelectCategoryActivity.this, e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

    @OnClick({R.id.button_title_left, R.id.et_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.et_search:  //商品类目模糊搜索
                Intent intent = new Intent(mContext, SearchCategoryActivity.class);
                // Request code 8 is matched to the search result in onActivityResult.
                startActivityForResult(intent, 8);
                break;
        }
    }

    /**
     * Creates the loading dialog once and returns the same instance on later calls.
     */
    private QUMITipDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new QUMITipDialog.Builder(mContext)
                    .setIconType(1)
                    .setTipWord("请稍后...")
                    .create();
        }
        return mDialog;
    }

    @Override
    public void selectCategoryGridItem(ChildsBean childs) {
        goSysCategoryPage(childs);
    }

    private void goSysCategoryPage(ChildsBean childs) {
        // Only categories that have children open the next level; a leaf shows a toast and returns
        // nothing.
        if (childs != null && childs.getChilds() != null && childs.getChilds().size() > 0) {

            Intent intent = new Intent(SelectCategoryActivity.this, SysCategoryNextActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("child", childs);
            intent.putExtras(bundle);
            // Request code 10 is matched to the sub-category result in onActivityResult.
            startActivityForResult(intent, 10);

        } else {
            ToastUtil.showToast(SelectCategoryActivity.this, "该类目下没有子类目了");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both request codes pass the chosen name and id straight back to this screen's caller. An
        // id of -1, the default when the extra is missing, returns nothing and keeps the screen
        // open.
        switch (requestCode) {
            case 8:  //常用模糊搜索界面
                if (resultCode == RESULT_OK) {

                    String name = data.getStringExtra("name");
                    int id = data.getIntExtra("id", -1);

                    if (id != -1) {
                        Intent intent = new Intent();
                        intent.putExtra("name", name);
                        intent.putExtra("id", id);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case 10:   //分类选择界面
                if (resultCode == RESULT_OK) {

                    String name = data.getStringExtra("name");
                    int id = data.getIntExtra("id", -1);

                    if (id != -1) {
                        Intent intent = new Intent();
                        intent.putExtra("name", name);
                        intent.putExtra("id", id);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }


    }

}
