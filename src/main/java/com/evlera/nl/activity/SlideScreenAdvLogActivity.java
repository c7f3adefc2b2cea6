/*
 * Shows a paged list of slide-screen ad log entries for one ad, whose id comes from the intent
 * extra advId. getData posts the advId and the current page number. On success it copies the
 * paging block from the response and passes the results to freshData. freshData appends them to
 * mItems, toggles the empty view and creates or refreshes the adapter. Pull-to-refresh clears
 * mItems and reloads page 1. Load-more waits 800 ms and then requests the next page. Load-more
 * stays off until the first response, success or error, switches it on.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.evlera.nl.R;
import com.evlera.nl.adapter.SlideScreenAdvLogAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.SlideScreenAdvLogBean;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class SlideScreenAdvLogActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_back)
    ImageView title_back;
    @Bind(R.id.title_msg)
    TextView title_msg;
    @Bind(R.id.text_right_btn)
    TextView text_right_btn;
    @Bind(R.id.refreshlayout_whole)
    MaterialRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.empty_layout)
    View empty_layout;

    /**
     * This is the intent extra key read in initWidget. A caller that omits it makes the screen
     * query advId 0.
     */
    public static final String ADV_ID = "advId";

    /**
     * Used only to delay load-more requests by 800 ms.
     */
    private Handler mHandler = new Handler();

    //    列表显示相关===========================================
    private int mCurrentPage = 1;
    /**
     * In onNext these three fields, together with mCurrentPage, are overwritten from the
     * response's page block whenever a non-empty result page arrives with page info.
     */
    private int mPerPageNumber = 0;  //每页大小
    private int mTotalElements = 0;  //总条数
    private int mTotalPages = 0;     //总页数
    /**
     * The adapter holds this same list instance. It is therefore only cleared and appended to,
     * never reassigned, so notifyDataSetChanged keeps the display in sync.
     */
    private List<SlideScreenAdvLogBean.ResultBean> mItems = new ArrayList<>();
    private SlideScreenAdvLogAdapter mAdapter;
    private int advId;

    @Override
    protected int getContentView() {
        return R.layout.activity_slide_screen_ad_log;
    }

    @Override
    protected void initWidget() {
        advId = getIntent().getIntExtra(ADV_ID,0);
        setTitle();
        text_right_btn.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        // The divider is 1 dp thick, converted to pixels with ScreenUtil.dip2px, and uses the
        // light grey color resource.
        recycler_view.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, ScreenUtil.dip2px(1), ContextCompat.getColor(this, R.color.color_black_dddddd)));
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The old rows are cleared and the adapter notified before reloading, so stale
                // rows do not sit beside the fresh page 1. The adapter can still be null here if
                // no data has arrived yet.
                mItems.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                mCurrentPage = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page number is chosen when the delayed task runs, not when the gesture
                // starts. With items already loaded from page 2, mCurrentPage goes from 2 to 3.
                // With an empty list, it restarts at 1.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mItems.size() == 0) {
                            mCurrentPage = 1;
                        } else {
                            mCurrentPage++;
                        }
                        getData();
                    }
                }, 800);
            }
        });
        // Load-more is disabled until getData's first callback turns it on, so the user cannot
        // page before the first page arrives.
        refreshLayout.setLoadMore(false);
    }

    @Override
    protected void initData() {
        getData();
    }

    public void setTitle() {
        title_msg.setText("划屏人数");
    }

    /**
     * title_back closes the screen. text_right_btn is hidden in initWidget and falls to the
     * default branch.
     */
    @Override
    @OnClick({R.id.title_back, R.id.text_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }


    private void getData() {
        // The POST body carries advId and pageNum, which is the value of mCurrentPage at call
        // time. Refresh and load-more set mCurrentPage before calling in.
        RxRequestJsonObjectEntity rxRequestJsonObjectEntity = RxNoHttpUtils.rxNoHttpRequest().post().url("http://www.api-host.example/nl_service/mpService/querySlideScreenAdvLog")
                .setQueue(true).requestJsonObjectEntity().addEntityParameter("advId", advId)
                .addEntityParameter("pageNum", mCurrentPage);
        // This supplies the request helper with a non-cancelable "please wait" loading dialog for
        // this call.
        rxRequestJsonObjectEntity.transitionToRequest().setDialogGetListener(new DialogGetListener() {
            @Override
            public Dialog getDialog() {
                LoadingDialog dialog = new LoadingDialog(mContext, R.style.dialog);
                dialog.setMessage("请稍等...");
                dialog.setCancelable(false);
                return dialog;
            }
        }).builder(SlideScreenAdvLogBean.class, new OnIsRequestListener<SlideScreenAdvLogBean>() {
            @Override
            public void onNext(SlideScreenAdvLogBean response) {
                // Only code "0" counts as success. Any other code shows the server's msg and
                // leaves the list as it was.
                if ("0".equals(response.getCode())) {
                    if (response.result != null && response.result.size() > 0) {
                        // mCurrentPage takes the page number the server reports, so the next
                        // load-more increments from the server's value rather than from the local
                        // one.
                        if (response.getPage() != null) {
                            mCurrentPage = response.getPage().getNumber();
                            mPerPageNumber = response.getPage().getSize();
                            mTotalElements = response.getPage().getTotalElements();
                            mTotalPages = response.getPage().getTotalPages();
                        }
                        freshData(response.result);
                    } else if (mCurrentPage == 1) {
                        ToastUtil.showToast(mContext, "您还没有发布活动产品，点击发布增加");
                    }
                } else {
                    ToastUtil.showToast(mContext, response.getMsg());
                }
                // Every outcome of onNext re-enables load-more and ends both the refresh and the
                // load-more animations, so neither spinner is left running.
                refreshLayout.setLoadMore(true);
                refreshLayout.finishRefreshing();
                refreshLayout.finishRefreshLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                // A failure keeps the loaded items and the page number, and shows the exception
                // message as a toast.
                ToastUtil.showToast(mContext, e.getMessage());
                refreshLayout.setLoadMore(true);
                refreshLayout.finishRefreshing();
                refreshLayout.finishRefreshLoadMore();
            }
        }).requestRxNoHttp();
    }

    /**
     * New items are appended, never replacing existing ones, so a refresh must clear mItems first.
     * The empty view is toggled from the combined list. The adapter is created once, on the first
     * data, and later calls only notify it.
     */
    private void freshData(List<SlideScreenAdvLogBean.ResultBean> items) {
        mItems.addAll(items);
        if (mItems.isEmpty()) {
            empty_layout.setVisibility(View.VISIBLE);
        } else {
            empty_layout.setVisibility(View.GONE);
        }
        if (mAdapter == null) {
            mAdapter = new SlideScreenAdvLogAdapter(mItems, this);
            recycler_view.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
