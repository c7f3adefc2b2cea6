/*
 * Lists the user's receiving addresses for editing, reusing the list screen's layout, paging and
 * merge logic, and lets each row change the default address or delete an address. The adapter
 * receives this activity as a UserAddressProcessInterface, so row actions call
 * processDefaultAddress and processDeleteAddress. Both post to the server, then update the shared
 * mItems in place and notify the adapter. Every onResume runs initProcess, which clears the list
 * and reloads from page 1, so changes made on the edit screen appear on return.
 */
package com.evlera.nl.activity;

import android.content.Intent;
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
import com.evlera.nl.adapter.UserAddressManagerAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QuerySHAddressBean;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.UserAddressUpdateBean;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.inter.UserAddressProcessInterface;

import java.util.ArrayList;
import java.util.List;

public class UserAddressManagerActivity extends BaseActivity implements View.OnClickListener,UserAddressProcessInterface {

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

    private LoadingDialog mDialog = null;
    /**
     * The adapter is given this same list; initProcess clears it instead of replacing it.
     */
    private List<QuerySHAddressBean.ResultBean> mItems = new ArrayList<>();
    private UserAddressManagerAdapter mAdapter = null;
    private User mLoginUser = null;
    private Handler mHandler = new Handler();
    private int mCurrentPage = 1;
    /**
     * Page size from the last non-empty response; it is 0 before then.
     */
    private int mPerPageNumber = 0;
    private int mTotalElements = 0;
    private int mTotalPages = 0;

    @Override
    protected int getContentView() {
        // Uses the same layout as the list screen, so the same view ids are bound.
        return R.layout.activity_user_address_list;
    }

    @Override
    protected void initWidget() {
        text_title.setText("收货地址");
        // Unlike the list screen, this screen shows the add button, which opens the edit screen.
        add.setVisibility(View.VISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down does not reload; it only closes the spinner after one second.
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
                        // Example with 10 per page on page 2: 20 shown items request page 3; 15
                        // items refetch page 2, and freshData skips the ids already shown.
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
        // Load-more stays off until a response supplies the page size.
        refreshLayout.setLoadMore(false);
    }

    @Override
    protected void initData() {
        // The user must be stored under this key; getAddressData reads the id of its first result
        // entry.
        mLoginUser = (User) getDataKeeper().get("user");
    }

    @Override
    public void onResume() {
        super.onResume();
        initProcess();
    }

    /**
     * Both the list and the page must be reset before fetching; otherwise freshData would merge
     * page 1 into the old rows. A new adapter is set over the same list.
     */
    private void initProcess() {
        mItems.clear();
        mCurrentPage = 1;
        mAdapter = new UserAddressManagerAdapter(mContext, mItems, this);
        recyclerview.setAdapter(mAdapter);
        getLoadingDialog().show();
        getAddressData();
    }

    /**
     * Same request and paging as the list screen: the user id and the current page are sent, and
     * every outcome re-enables load-more and stops both spinners.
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
                if ("0".equals(response.getCode())) {
                    if (null != response.getResult() && response.getResult().size() > 0) {
                        if (null != response.getPage()) {
                            // The server's page number replaces the requested one, so later
                            // load-more steps count from it.
                            mCurrentPage = response.getPage().getNumber();
                            mPerPageNumber = response.getPage().getSize();
                            mTotalElements = response.getPage().getTotalElements();
                            mTotalPages = response.getPage().getTotalPages();
                        }
                        freshData(response.getResult());
                    } else if (mCurrentPage == 1) {
                        // Shown only for an empty first page; an empty later page shows nothing.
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
     * Takes the whole page when empty; otherwise it drops the incoming addresses whose ids are
     * already shown and appends the rest.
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
    @OnClick({R.id.add, R.id.button_title_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // Opens the edit screen without finishing this one; onResume reloads the list on
                // return.
                Intent intent = new Intent(mContext, UserAddressEditActivity.class);
                startActivity(intent);
                break;
            case R.id.button_title_left:
                finish();
                break;
        }
    }

    private LoadingDialog getLoadingDialog() {
        if (null == mDialog) {
            mDialog = new LoadingDialog(mContext, R.style.dialog);
            mDialog.setMessage("请稍后...");
        }
        return mDialog;
    }

    /**
     * Sends isDefault as 0 when making the item the default and 1 when clearing it, so 0 marks the
     * default. Example: making address 7 the default sends 0; on success address 7 is set to 0 and
     * every other loaded address to 1, which leaves one default among the shown rows.
     */
    @Override
    public void processDefaultAddress(final QuerySHAddressBean.ResultBean item,final boolean isDefault) {
        getLoadingDialog().show();
        RxNoHttpUtils.rxNoHttpRequest().post().url(
                "http://api.shop.example/nl_service/userService/updateReceivingAddress")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", item.getId())
                .addEntityParameter("isDefault", (isDefault) ? 0 : 1).transitionToRequest().builder(UserAddressUpdateBean.class, new OnIsRequestListener<UserAddressUpdateBean>() {
            @Override
            public void onNext(UserAddressUpdateBean response) {
                getLoadingDialog().dismiss();
                if ("0".equals(response.getCode())) {
                    if (isDefault){
                        item.setIsDefault(0);
                        for (QuerySHAddressBean.ResultBean bean : mItems) {
                            if (bean.getId() != item.getId()) {
                                bean.setIsDefault(1);
                            }
                        }
                    }else{
                        item.setIsDefault(1);
                    }
                    mAdapter.notifyDataSetChanged();
                    ToastUtil.showToast(mContext, response.getMsg());
                } else {
                    // On a failing code, the item is set to the value opposite the request: 1
                    // after a failed make-default, 0 after a failed clear. The list is then
                    // redrawn.
                    item.setIsDefault((isDefault) ? 1 : 0);
                    mAdapter.notifyDataSetChanged();
                    ToastUtil.showToast(mContext, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A request error applies the same reset before the dialog closes and the list is
                // redrawn.
                item.setIsDefault((isDefault) ? 1 : 0);
                getLoadingDialog().dismiss();
                mAdapter.notifyDataSetChanged();
                ToastUtil.showToast(mContext, e.getMessage());
            }
        }).requestRxNoHttp();
    }

    @Override
    public void processDeleteAddress(final QuerySHAddressBean.ResultBean item) {
        getLoadingDialog().show();
        RxNoHttpUtils.rxNoHttpRequest().post().url(
                "http://api.shop.example/nl_service/userService/deleteReceivingAddress")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", item.getId()).transitionToRequest().builder(UserAddressUpdateBean.class, new OnIsRequestListener<UserAddressUpdateBean>() {
            @Override
            public void onNext(UserAddressUpdateBean response) {
                getLoadingDialog().dismiss();
                if ("0".equals(response.getCode())) {
                    // List.remove matches with equals, so item must equal an element of mItems for
                    // its row to disappear.
                    mItems.remove(item);
                    mAdapter.notifyDataSetChanged();
                    ToastUtil.showToast(mContext, response.getMsg());
                } else {
                    ToastUtil.showToast(mContext, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                getLoadingDialog().dismiss();
                ToastUtil.showToast(mContext, e.getMessage());
            }
        }).requestRxNoHttp();
    }
}
