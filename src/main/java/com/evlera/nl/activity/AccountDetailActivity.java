/*
 * Shows a paged list of account transactions for the cached user, fetched from a user-log or
 * shop-log endpoint chosen by the balanceType intent extra. getContentView loads the user,
 * initWidget sets up the list and pull-to-refresh, and initData requests the first page. getList
 * posts userId and pageNum. Its callbacks replace the shared beans list on page 1 or append to it
 * on later pages, switch load-more on or off depending on whether the page came back empty, and
 * hand beans to the adapter through freshData. The refresh listener and the request callbacks
 * share pageNum and beans.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evlera.nl.R;
import com.evlera.nl.adapter.AccountDetailAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.AccountDetail;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;

import java.util.ArrayList;

public class AccountDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.refreshlayout)
    MaterialRefreshLayout refreshlayout;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * The User taken from the data keeper; currentBean is its first result entry, whose id is sent
     * as userId.
     */
    private User current;
    private User.ResultBean currentBean;
    private AccountDetailAdapter adapter;
    /**
     * One-based page index. Refresh resets it to 1 and load-more raises it before requesting. If a
     * later page fails, onError steps it back, so a failed page 3 leaves pageNum at 2 and the next
     * load-more asks for page 3 again.
     */
    private Integer pageNum = 1;
    /**
     * The adapter gets this list once and the code only changes it in place (clear and addAll), so
     * notifyDataSetChanged shows each update. Swapping in a new list object would leave the
     * adapter showing the old one.
     */
    private ArrayList<AccountDetail.ResultBean> beans = new ArrayList<>();
    // 0: user transaction log, otherwise shop transaction log
    private int balanceType = 0;

    @Override
    protected int getContentView() {
        // Expects a User under "user" with at least one result. A missing entry or an empty result
        // list throws here.
        current = (User) getDataKeeper().get("user");
        currentBean = current.getResult().get(0);
        return R.layout.activity_account_detail;
    }

    @Override
    protected void initWidget() {
        // If the extra is absent, the value is 0, so the user log is used.
        balanceType = getIntent().getIntExtra("balanceType", 0);
        text_title.setText("账户明细");
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(llm);
        // Both callbacks only set pageNum and call getList. The refresh and load-more animations
        // are ended in the request callbacks.
        refreshlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //  refresh
                pageNum = 1;
                getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //  load more refresh
                pageNum++;
                getList();
            }
        });
        // Load-more stays off until a successful, non-empty page turns it on, so paging can't
        // start before the first load.
        refreshlayout.setLoadMore(false);
    }

    @Override
    protected void initData() {
        getList();
    }

    private void getList() {
        // The two branches differ only in the endpoint. A change to the response handling has to
        // be made in both.
        if (balanceType == 0) {
            RxNoHttpUtils.rxNoHttpRequest().post()
                    .url("http://www.service.example/nl_service/userService/queryTransactionLog").setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("userId", currentBean.getId())
                    .addEntityParameter("pageNum", pageNum)
                    .transitionToRequest().builder(AccountDetail.class, new OnIsRequestListener<AccountDetail>() {
                @Override
                public void onNext(AccountDetail response) {
                    // Only code "0" counts as success. Any other code shows the server's msg and
                    // leaves beans unchanged.
                    if ("0".equals(response.getCode())) {
                        progressBar.setVisibility(View.GONE);
                        // Page 1 means the first load or a pull-to-refresh, so old rows are
                        // dropped. Later pages end the load-more animation and append instead.
                        if (pageNum == 1) {
                            refreshlayout.finishRefreshing();
                            beans.clear();
                        } else {
                            refreshlayout.finishRefreshLoadMore();
                        }
                        beans.addAll(response.getResult());
                        // An empty page turns off further load-more and, beyond page 1, shows an
                        // end-of-list toast. For example, if page 4 returns 0 rows,
                        // setLoadMore(false) is called.
                        if (response.getResult().size() > 0) {
                            refreshlayout.setLoadMore(true);
                        } else {
                            if (pageNum != 1)
                                ToastUtil.showToast(mContext, "已经到最后了");
                            refreshlayout.setLoadMore(false);
                        }
                        freshData();
                    } else {
                        progressBar.setVisibility(View.GONE);
                        if (pageNum == 1) {
                            refreshlayout.finishRefreshing();
                        } else {
                            refreshlayout.finishRefreshLoadMore();
                        }
                        ToastUtil.showToast(mContext, response.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.setVisibility(View.GONE);
                    // The finishing call has to match the gesture that started the request, which
                    // pageNum shows.
                    if (pageNum == 1) {
                        refreshlayout.finishRefreshing();
                    } else {
                        // Undoes the increment from onRefreshLoadMore so the failed page is
                        // requested again next time.
                        pageNum--;
                        refreshlayout.finishRefreshLoadMore();
                    }
                    ToastUtil.showToast(mContext, "获取数据失败");
                }
            }).requestRxNoHttp();
        } else {
            // Handles the shop log the same way as the user-log branch above.
            RxNoHttpUtils.rxNoHttpRequest().post()
                    .url("http://www.service.example/nl_service/userService/queryShopTransactionLog").setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("userId", currentBean.getId())
                    .addEntityParameter("pageNum", pageNum)
                    .transitionToRequest().builder(AccountDetail.class, new OnIsRequestListener<AccountDetail>() {
                @Override
                public void onNext(AccountDetail response) {
                    if ("0".equals(response.getCode())) {
                        progressBar.setVisibility(View.GONE);
                        if (pageNum == 1) {
                            refreshlayout.finishRefreshing();
                            beans.clear();
                        } else {
                            refreshlayout.finishRefreshLoadMore();
                        }
                        beans.addAll(response.getResult());
                        if (response.getResult().size() > 0) {
                            refreshlayout.setLoadMore(true);
                        } else {
                            if (pageNum != 1)
                                ToastUtil.showToast(mContext, "已经到最后了");
                            refreshlayout.setLoadMore(false);
                        }
                        freshData();
                    } else {
                        progressBar.setVisibility(View.GONE);
                        if (pageNum == 1) {
                            refreshlayout.finishRefreshing();
                        } else {
                            refreshlayout.finishRefreshLoadMore();
                        }
                        ToastUtil.showToast(mContext, response.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.setVisibility(View.GONE);
                    if (pageNum == 1) {
                        refreshlayout.finishRefreshing();
                    } else {
                        pageNum--;
                        refreshlayout.finishRefreshLoadMore();
                    }
                    ToastUtil.showToast(mContext, "获取数据失败");
                }
            }).requestRxNoHttp();

        }
    }

    @OnClick({R.id.button_title_left})
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button closes the screen.
            case R.id.button_title_left:
                finish();
                break;
        }
    }

    /**
     * Creates the adapter on the first successful response, passing beans and balanceType. Later
     * calls only notify it, since it shares the same list.
     */
    private void freshData() {
        if (adapter == null) {
            adapter = new AccountDetailAdapter(AccountDetailActivity.this, beans, balanceType);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
