/*
 * Shows a team's owner and its administrators, caps the admins at ten, and lets the user add or
 * remove them. initWidget reads the team extras, sets up the list and calls getTeamUser; the first
 * element of its result feeds initMsg, which draws the owner and rebuilds items. A long press on
 * an admin offers removal through delAdmin, which updates the same items list locally on success.
 * The add row opens TeamManageAddActivity and sets Refresh so the admins are reloaded when this
 * screen resumes.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.adapter.TeamUserAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.QueryTeamOwnerAndAdmin;
import com.evlera.nl.bean.RequestFriend;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.BottomListDialog;
import com.evlera.nl.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员
 */
public class TeamManageSettingActivity extends BaseActivity implements View.OnClickListener {
    private static final String EXTRA_ID = "EXTRA_ID";
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.owner_img)
    ImageView owner_img;
    @Bind(R.id.owner_name)
    TextView owner_name;
    @Bind(R.id.datasize)
    TextView datasize;
    @Bind(R.id.add_manage_linear)
    LinearLayout add_manage_linear;
    TeamUserAdapter mAdapter;
    List<RequestFriend.ResultBean> items;
    private String teamId;
    /**
     * Numeric team id from the "id" extra, 0 when missing. It is sent as "teamId" and forwarded to
     * the add screen together with the string teamId.
     */
    private int id;
    /**
     * Set when the add screen is opened and never reset here, so after the first visit every
     * onResume refetches the admins.
     */
    public boolean Refresh;

    @Override
    protected int getContentView() {
        return R.layout.activity_team_manage_setting;
    }

    @Override
    protected void initWidget() {
        text_title.setText("管理员");
        teamId = getIntent().getStringExtra("teamId");
        id = getIntent().getIntExtra("id", 0);
        setAdapter();
        getTeamUser();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load comes from initWidget, so onResume refetches only once Refresh is set,
        // not on the initial resume.
        if (Refresh) {
            getTeamUser();
        }
    }

    @Override
    @OnClick({R.id.button_title_left, R.id.add_manage_linear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.add_manage_linear:
                //添加管理员
                Refresh = true;
                Intent intent = new Intent(mContext, TeamManageAddActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("teamId", teamId);
                startActivity(intent);
                break;
        }
    }

    //获取群主及管理员信息
    public void getTeamUser() {
        // Posts the numeric id as "teamId". On code "0" only the first element of the result list
        // is passed to initMsg; otherwise the server message or exception text is toasted.
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("https://www.team-api.example/nl_service/scTeamService/queryTeamOwnerAndAdmin")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("teamId", id)
                .transitionToRequest()
                .builder(QueryTeamOwnerAndAdmin.class, new OnIsRequestListener<QueryTeamOwnerAndAdmin>() {

                    @Override
                    public void onNext(QueryTeamOwnerAndAdmin response) {
                        if ("0".equals(response.getCode())) {
                            initMsg(response.getResult().get(0));
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());

                    }
                })
                .requestRxNoHttp();

    }

    public void initMsg(QueryTeamOwnerAndAdmin.ResultBean bean) {
        // The avatar shows the default placeholder while loading and is center-cropped into
        // owner_img.
        Glide
                .with(mContext)
                .load(bean.getOwner().getHeadPortraitPathUrl())
                .placeholder(R.mipmap.img_default_avatar)
                .centerCrop()
                .into(owner_img);
        owner_name.setText(bean.getOwner().getNickName());
        items.clear();
        // Each admin becomes a RequestFriend row whose id is the admin's user id, the value
        // delAdmin later sends.
        for (QueryTeamOwnerAndAdmin.ResultBean.OwnerBean ow : bean.getAdmin()) {
            RequestFriend.ResultBean rf = new RequestFriend.ResultBean();
            rf.setMyNickName(ow.getNickName());
            rf.setFriendHeadPortraitPath(ow.getHeadPortraitPathUrl());
            rf.setId(ow.getUserId());
            items.add(rf);
        }

        // The label shows the count against a cap of ten, and the add row is enabled only below
        // that cap. For example, 9 admins gives "(9/10)" with adding allowed, and 10 gives
        // "(10/10)" with the row disabled.
        datasize.setText("管理员(" + items.size() + "/10)");
        if (items.size() >= 10) {
            add_manage_linear.setEnabled(false);
        } else {
            add_manage_linear.setEnabled(true);
        }
        mAdapter.notifyDataSetChanged();
    }


    //管理员recycleview 适配器加载
    public void setAdapter() {

        items = new ArrayList<>();
        // Touch-mode focus is turned off and nested scrolling is disabled on the list.
        // setHasFixedSize(true) promises the RecyclerView that content changes will not alter its
        // own size.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        mAdapter = new TeamUserAdapter(mContext, items);
        //item click
        mAdapter.setItemClick(new TeamUserAdapter.ItemClick() {
            @Override
            public void Click(int position) {
            }

            @Override
            public void LongClick(final int postion) {
                // The menu entry closes the dialog, then removes the admin at the long-pressed
                // position, read from items at the moment the entry is tapped.
                final BottomListDialog bottomListDialog = new BottomListDialog(mContext, 1);
                bottomListDialog.addMenu("取消管理员", 17, R.color.t_1, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomListDialog.dismiss();
                        delAdmin(items.get(postion));
                    }
                });
                bottomListDialog.show();
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    //删除管理员
    public void delAdmin(final RequestFriend.ResultBean user) {
        // Posts the team id and the admin's user id while a loading dialog is shown. On code "0"
        // the same bean instance taken from items is removed, and the count label and add-row
        // state are recomputed locally, so going from 10 to 9 admins re-enables adding without a
        // refetch. Other codes and errors are toasted.
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("https://www.team-api.example/nl_service/scTeamService/deleteTeamAdmin")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("teamId", id)
                .addEntityParameter("userId", user.getId())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new LoadingDialog(mContext, R.style.dialog).setMessage("请稍等...");
                    }
                })
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            items.remove(user);
                            datasize.setText("管理员(" + items.size() + "/10)");
                            add_manage_linear.setEnabled(items.size() < 10);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());

                    }
                })
                .requestRxNoHttp();

    }
}
