/*
 * Shows the signed-in user's receiving addresses in a paged list, either just for viewing or, when
 * started in choose mode, for picking one that is returned to the caller. Each onResume resets the
 * list to page 1 and fetches from the server. Pull-up load-more moves to the next page once the
 * shown count fills the pages so far, and freshData appends only addresses whose ids are not yet
 * shown. The right title view opens the manager screen, where addresses are edited.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evlera.nl.R;
import com.evlera.nl.adapter.UserAddressListAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QuerySHAddressBean;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 地址列表
 */

public class UserAddressListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.refreshlayout_whole)
    MaterialRefreshLayout refreshLayout;
    @Bind(R.id.recyclerview_whole)
    RecyclerView recyclerview;
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.add)
    Button add;

    /**
     * Built lazily by getLoadingDialog and reused for every request.
     */
    private LoadingDialog mDialog = null;
    /**
     * The adapter is given this same list, which is changed in place and then notified, so it must
     * not be swapped for a new list.
     */
    private List<QuerySHAddressBean.ResultBean> mItems = new ArrayList<>();
    private UserAddressListAdapter mAdapter = null;
    private User mLoginUser = null;
    private Handler mHandler = new Handler();
    /**
     * Page to request; onNext overwrites it with the page number the server reports.
     */
    private int mCurrentPage = 1;
    /**
     * Page size reported by the server; it stays 0 until the first non-empty response.
     */
    private int mPerPageNumber = 0;
    private int mTotalElements = 0;
    private int mTotalPages = 0;
    /**
     * Either ADDRESS_SHOW_STATE or ADDRESS_CHOUSE_STATE, read from the launching intent; only the
     * latter lets hadChousedAddress return a result.
     */
    private int mAddressShowState = 1;

    public static final int ADDRESS_SHOW_STATE = 101;
    public static final int ADDRESS_CHOUSE_STATE = 102;

    @Override
    protected int getContentView() {
        return R.layout.activity_user_address_list;
    }

    @Override
    protected void initWidget() {
        text_title.setText("地址列表");
        title_right.setVisibility(View.VISIBLE);
        title_right.setClickable(true);
        title_right.setText("管理");
        add.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down does not reload; it only closes the spinner after one second, and
                // fresh data comes from onResume.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example with 10 per page on page 1: 10 shown items fill the page, so
                        // page 2 is requested; 7 items keep page 1 and refetch it, and freshData
                        // drops the repeats.
                        if (mItems.size() == 0) {
                            mCurrentPage = 1;
                        } else if (mItems.size() >= (mCurrentPage * mPerPageNumber)) {
                            mCurrentPage++;
                        }
                        getAddressData();
                    }
                }, 800);
            }
        });
        // Load-more stays off until a response arrives, because the page size used above is
        // unknown before then.
        refreshLayout.setLoadMore(false);
    }

    @Override
    protected void initData() {
        // The user must already be stored under this key; getAddressData reads the first entry of
        // its result list for the user id.
        mLoginUser = (User) getDataKeeper().get("user");
        mAddressShowState = ADDRESS_SHOW_STATE;
        Intent intent = getIntent();
        if (null != intent) {
            // With no extra, the screen stays in show mode.
            mAddressShowState = intent.getIntExtra("addressstate", ADDRESS_SHOW_STATE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so returning from the manager screen shows added,
        // edited or removed addresses.
        mItems.clear();
        mCurrentPage = 1;
        mAdapter = new UserAddressListAdapter(this, mItems);
        recyclerview.setAdapter(mAdapter);
        getLoadingDialog().show();
        getAddressData();
    }

    /**
     * In choose mode, returns the picked address to the caller as a serializable extra and closes;
     * in show mode the call does nothing.
     */
    public void hadChousedAddress(QuerySHAddressBean.ResultBean item) {
        if (mAddressShowState == ADDRESS_CHOUSE_STATE) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("addressitem", item);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Posts the user id and mCurrentPage as a JSON body. The listener updates paging from the
     * server and merges the results through freshData, and on every outcome it re-enables
     * load-more and stops both spinners.
     */
    private void getAddressData() {
        RxNoHttpUtils.rxNoHttpRequest().post().url(
                "http://api.shop.example/nl_service/userService/queryReceivingAddress")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                .addEntityParameter("pageNum", mCurrentPage).transitionToRequest().builder(QuerySHAddressBean.class, new OnIsRequestListener<QuerySHAddressBean>() {
            @Override
            public void onNext(QuerySHAddressBean response) {
                getLoadingDialog().dismiss();
                // A code of "0" marks success; any other code shows the server's message.
                if ("0".equals(response.getCode())) {
                    if (null != response.getResult() && response.getResult().size() > 0) {
                        if (null != response.getPage()) {
                            mCurrentPage = response.getPage().getNumber();
                            mPerPageNumber = response.getPage().getSize();
                            mTotalElements = response.getPage().getTotalElements();
                            mTotalPages = response.getPage().getTotalPages();
                        }
                        freshData(response.getResult());
                    } else if (mCurrentPage == 1) {
                        ToastUtil.showToast(mContext, "您还没有地址，点击管理增加");
                    }
                } else {
                    ToastUtil.showToast(mContext, response.getMsg());
                }
                refreshLayout.setLoadMore(true);
                refreshLayout.finishRefreshing();
                refreshLayout.finishRefreshLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                getLoadingDialog().dismiss();
                ToastUtil.showToast(mContext, e.getMessage());
                refreshLayout.setLoadMore(true);
                refreshLayout.finishRefreshing();
                refreshLayout.finishRefreshLoadMore();
            }
        }).requestRxNoHttp();
    }

    /**
     * When the list is empty, the whole page is taken. Otherwise each incoming address whose id
     * matches a shown one is removed from items before the rest is appended, so refetching the
     * same page does not repeat rows.
     */
    private void freshData(List<QuerySHAddressBean.ResultBean> items) {
        if (mItems.size() <= 0) {
            mItems.addAll(items);
        } else {
            QuerySHAddressBean.ResultBean error = null;
            for (QuerySHAddressBean.ResultBean bean1 : mItems) {
                for (QuerySHAddressBean.ResultBean bean2 : items) {
                    if (bean2.getId() == bean1.getId()) {
                        error = bean2;
                        break;
                    }
                }
                if (null != error) {
                    items.remove(error);
                }
            }
            mItems.addAll(items);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    @OnClick({R.id.add, R.id.button_title_left, R.id.title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.add:
                Intent intent = new Intent(mContext, AddressAddActivity.class);
                startActivity(intent);
                // This list is finished rather than left under the add screen.
                finish();
                break;
            case R.id.title_right:
                Intent intent1 = new Intent(mContext, UserAddressManagerActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Creates the dialog on first use with the dialog style and a waiting message.
     */
    private LoadingDialog getLoadingDialog() {
        if (null == mDialog) {
            mDialog = new LoadingDialog(mContext, R.style.dialog);
            mDialog.setMessage("请稍后...");
        }
        return mDialog;
    }
}
