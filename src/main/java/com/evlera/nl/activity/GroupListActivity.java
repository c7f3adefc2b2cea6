/*
 * Lists the groups that belong to the stored user and opens a team chat for the one picked.
 * getContentView reads the user before the layout is returned, and initData posts that user's id
 * to the team query. A reply with code "0" refills the beans list and either builds the adapter or
 * refreshes it. Tapping a row starts NewTeamMessageActivity for that team and closes this screen;
 * the back button also closes it.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolder;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lqr.adapter.OnItemClickListener;
import com.lqr.recyclerview.LQRRecyclerView;
import com.netease.nim.uikit.NimUIKit;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.Team;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.yanzhenjie.nohttp.Logger;

import java.util.ArrayList;

public class GroupListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.recyclerview)
    LQRRecyclerView recyclerview;

    /**
     * Created on the first successful response; later responses only notify it.
     */
    private LQRAdapterForRecyclerView<Team.ResultBean> mAdapter;
    /**
     * Cleared and refilled in place on each successful response. The adapter is built from this
     * list, and the row click handler reads positions from it.
     */
    private ArrayList<Team.ResultBean> beans = new ArrayList<>();
    private User current;
    private User.ResultBean currentBean;

    @Override
    protected int getContentView() {
        // Expects the data keeper to hold a User under "user" with at least one result; otherwise
        // the cast, the null access or get(0) throws. The first result's id is the one sent to the
        // team query.
        current = (User) getDataKeeper().get("user");
        currentBean = current.getResult().get(0);
        return R.layout.activity_grouplist;
    }

    @Override
    protected void initWidget() {
        text_title.setText("选择群聊");
    }

    @Override
    protected void initData() {
        // getList reads currentBean, so it depends on getContentView having already run.
        getList();
    }

    private void getList() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.service.example/nl_service/scTeamService/queryTeamByUserId")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", currentBean.getId())
                .transitionToRequest()
                .builder(Team.class, new OnIsRequestListener<Team>() {
                    @Override
                    public void onNext(Team response) {
                        // Only code "0" counts as success. Any other code shows the server's msg
                        // and leaves the current list as it was.
                        if ("0".equals(response.getCode())) {
                            beans.clear();
                            beans.addAll(response.getResult());
                            setAdapter();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Any request error shows a fixed toast and keeps whatever list is already
                        // shown.
                        ToastUtil.showToast(mContext,"获取数据失败");
                    }
                })
                .requestRxNoHttp();
    }

    private void setAdapter() {
        // The first call creates the adapter and its click handler and attaches the adapter to
        // recyclerview. Later calls only call notifyDataSetChangedWrapper, so the rows redraw from
        // the refilled beans list.
        if (mAdapter == null) {
            mAdapter = new LQRAdapterForRecyclerView<Team.ResultBean>(mContext, beans, R.layout.item_contact) {

                @Override
                public void convert(LQRViewHolderForRecyclerView helper, Team.ResultBean item, int position) {
                    helper.setText(R.id.nickname,item.getName());
                    // The tv_index view from the item_contact layout is hidden for these rows.
                    helper.getView(R.id.tv_index).setVisibility(View.GONE);
                    ImageView ivHeader = helper.getView(R.id.avatar);
                    // Glide shows img_default_avatar until the icon loads, then center-crops the
                    // icon into the avatar view.
                    Glide.with(mContext).load(item.getIconPathUrl()).placeholder(R.drawable.img_default_avatar).centerCrop().into(ivHeader);
                }
            };
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(LQRViewHolder lqrViewHolder, ViewGroup viewGroup, View view, int position) {
                    // position indexes beans, which holds the same rows the adapter was last
                    // refreshed with.
                    Team.ResultBean resultBean = beans.get(position);
                    Logger.e("resultBean.getTid()"+ resultBean.getTid());
                    // The tid and the numeric id are both converted to strings for
                    // NewTeamMessageActivity.start. finish then removes this picker, so leaving
                    // the chat does not return here.
                    NewTeamMessageActivity.start(mContext, String.valueOf(resultBean.getTid()), String.valueOf(resultBean.getId()), NimUIKit.getCommonTeamSessionCustomization(), null, null);
                    finish();
                }
            });
            recyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChangedWrapper();
        }
    }


    @OnClick({R.id.button_title_left})
    @Override
    public void onClick(View v) {
        // Only button_title_left is wired to this method, by both the binder and the @OnClick
        // annotation.
        switch (v.getId()) {
            case R.id.button_title_left://返回
                finish();
                break;
        }
    }
}
