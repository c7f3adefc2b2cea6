/*
 * Lists the logged-in user's red packet log page by page, under a header that shows a count, a
 * price total, a tfoa total and the user's avatar. initWidget sets the load-more listener, and
 * initData attaches the adapter over mItems, adds the header and schedules the first request 800
 * ms later. getRedPacketData posts the user id, the numeric type and the page. onNext replaces or
 * appends the inner result list of the first result entry and fills the header from the page
 * metadata and totals. freshData then reloads the avatar and notifies the adapter.
 */
package com.evlera.nl.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evlera.nl.R;
import com.evlera.nl.adapter.UserRedPacketAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.RedPacketLog;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 个人红包
 */
public class UserRedPacketFragment extends BaseFragment {

    @Bind(R.id.refreshlayout)
    MaterialRefreshLayout refreshlayout;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.order_listview)
    ListView order_listview;

    /**
     * Defaults to "0", but initBundle overwrites it from the arguments. It is sent as an integer,
     * so it must be a decimal string. "0" picks the received wording for the header count.
     */
    private String type = "0";
    private UserRedPacketAdapter mAdapter = null;
    /**
     * The adapter shares this list, so each change must be followed by notifyDataSetChanged.
     */
    private List<RedPacketLog.ResultBeanX.ResultBean> mItems = new ArrayList<>();
    private User mLoginUser = null;
    private Handler mHandler = new Handler();
    private int mCurrentPage = 1;
    /**
     * Holds the server's page size. It stays 0 until page metadata arrives.
     */
    private int mPerPageNumber = 0;

    /**
     * These header views are assigned in initData and filled by onNext and freshData.
     */
    private ImageView iv_avatar;
    private TextView tv_count, tv_price, tv_tfoa;

    private View headerView;

    public static UserRedPacketFragment newInstance(String type) {

        UserRedPacketFragment mFragment = new UserRedPacketFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_redpacket;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        type = bundle.getString("type");
    }

    @Override
    protected void initWidget(View parentView) {
        progressBar.setVisibility(View.VISIBLE);
        refreshlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down refresh makes no request; it only ends the animation after 800 ms.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshlayout.finishRefreshing();
                    }
                }, 800L);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Type "1" always advances. Other types advance only when the last page
                        // was full: with page 1, size 10 and 10 items, page 2 is requested. With 6
                        // items the end has been reached, so a toast shows, load-more finishes and
                        // no request is sent.
                        if (type != null && type.equals("1")) {
                            mCurrentPage = mCurrentPage + 1;
                        } else {
                            if (mItems.size() == 0) {
                                mCurrentPage = 1;
                            } else if (mItems.size() >= mCurrentPage * mPerPageNumber) {
                                mCurrentPage = mCurrentPage + 1;
                            } else {
                                ToastUtil.showToast(mContext, "已经到最后了");
                                refreshlayout.finishRefreshLoadMore();
                                return;
                            }
                        }
                        getRedPacketData();
                    }
                }, 800L);
            }
        });
        // Load-more stays off until the first response or error turns it back on.
        refreshlayout.setLoadMore(false);
    }

    @Override
    protected void initData() {
        mLoginUser = (User) getDataKeeper().get("user");

        mItems.clear();
        mCurrentPage = 1;
        mAdapter = new UserRedPacketAdapter(this, mItems, type);
        order_listview.setAdapter(mAdapter);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getRedPacketData();
            }
        }, 800L);

        // The header fields are assigned here, before the delayed request can run, and onNext
        // writes to them.
        headerView = View.inflate(mContext, R.layout.header_user_redpacket, null);
        iv_avatar = (ImageView) headerView.findViewById(R.id.iv_avatar);
        tv_count = (TextView) headerView.findViewById(R.id.tv_count);
        tv_price = (TextView) headerView.findViewById(R.id.tv_price);
        tv_tfoa = (TextView) headerView.findViewById(R.id.tv_tfoa);

        order_listview.addHeaderView(headerView);
    }

    /**
     * userId comes from the first entry of the logged-in user's result list, and Integer.valueOf
     * throws if type is not a number.
     */
    private void getRedPacketData() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/scUserService/queryRedPacketLog")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                .addEntityParameter("type", Integer.valueOf(type))
                .addEntityParameter("pageNum", mCurrentPage)
                .transitionToRequest()
                .builder(RedPacketLog.class, new OnIsRequestListener<RedPacketLog>() {

                    @Override
                    public void onNext(RedPacketLog response) {
                        progressBar.setVisibility(View.GONE);
                        if ("0".equals(response.getCode())) {
                            if (null != response.getResult() && response.getResult().size() > 0) {
                                // Page 1 replaces the list and later pages append. Only the first
                                // result entry's inner list is used.
                                if (mCurrentPage == 1) {
                                    mItems.clear();
                                    /** 加入数据 */
                                    mItems.addAll(response.getResult().get(0).getResult());
                                } else {
                                    mItems.addAll(response.getResult().get(0).getResult());
                                }
                                freshData();
                            } else {
                                // An empty result is treated as the end of the log.
                                ToastUtil.showToast(mContext, "已经到最后了");
                            }
                            if (response.getPage() != null) {
                                // The server's page number and size drive the next load-more
                                // decision. The total element count goes into the header.
                                mCurrentPage = response.getPage().getNumber();
                                mPerPageNumber = response.getPage().getSize();
                                // Type "0" shows the received wording, and every other type shows
                                // the sent wording.
                                if ("0".equals(type)) {
                                    tv_count.setText(Html.fromHtml("收到<font color = 'red'>" + response.getPage().getTotalElements() + "</font>个红包"));
                                } else {
                                    tv_count.setText(Html.fromHtml("发出<font color = 'red'>" + response.getPage().getTotalElements() + "</font>个红包"));
                                }
                            }
                            // The header totals come from the first result entry and are updated
                            // only when a result is present.
                            if (null != response.getResult() && response.getResult().size() > 0) {
                                tv_price.setText(String.valueOf(response.getResult().get(0).getAllPirce()));
                                tv_tfoa.setText(String.valueOf(response.getResult().get(0).getAllTfoa()));
                            }
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                        // Whatever the outcome, load-more is enabled and both animations are
                        // ended.
                        refreshlayout.setLoadMore(true);
                        refreshlayout.finishRefreshing();
                        refreshlayout.finishRefreshLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.showToast(getActivity(), e.getMessage());
                        refreshlayout.setLoadMore(true);
                        refreshlayout.finishRefreshing();
                        refreshlayout.finishRefreshLoadMore();
                    }
                }).requestRxNoHttp();
    }


    /**
     * Runs after each successful non-empty page. It loads the avatar with rounded bottom corners
     * (radius and margin 30), shows the default avatar until the load finishes, uses a 1000 ms
     * cross-fade and a center crop, then notifies the adapter of the mItems changes.
     */
    private void freshData() {
        Glide.with(mContext).load(mLoginUser.getResult().get(0).getHeadPortraitPathUrl())
                .bitmapTransform(new RoundedCornersTransformation(mContext, 30, 30, RoundedCornersTransformation.CornerType.BOTTOM))
                .placeholder(R.drawable.img_default_avatar)
                .crossFade(1000)
                .centerCrop()
                .into(iv_avatar);
        mAdapter.notifyDataSetChanged();
    }

}
