/*
 * Lets the user pick a team member to promote to administrator. initWidget reads the team extras,
 * builds the list and adapter, requests the member list and attaches the search watcher;
 * setAdapter must run first because the other steps use items, datas and mAdapter. Member rows are
 * held twice: datas keeps the full set, and items holds what the list shows and is refilled from
 * datas on each text change. Tapping a row posts that user as a new admin and, on success, closes
 * the screen.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.TeamUserManageAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.RequestFriend;
import com.evlera.nl.bean.TeamUserBean;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.util.SortUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 添加管理员
 */
public class TeamManageAddActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.etKey)
    EditText mEtKey;
    TeamUserManageAdapter mAdapter;
    /**
     * The rows the adapter shows. After setAdapter this list is cleared and refilled in place,
     * never reassigned, and each change is followed by notifyDataSetChanged.
     */
    List<RequestFriend.ResultBean> items;
    /**
     * Unfiltered copy of the member rows, the source from which items is rebuilt on every search
     * change.
     */
    List<RequestFriend.ResultBean> datas;
    private String teamId;
    /**
     * Numeric team id from the "id" extra, 0 when the extra is absent; this is the value sent as
     * "teamId" in both requests here.
     */
    private int id;

    @Override
    protected int getContentView() {
        return R.layout.activity_team_manage_add;
    }

    @Override
    protected void initWidget() {
        text_title.setText("添加管理员");
        teamId = getIntent().getStringExtra("teamId");
        id = getIntent().getIntExtra("id", 0);
        setAdapter();
        getTemUser();
        initEdit();
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.button_title_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }

    //获取群成员列表信息
    public void getTemUser() {
        // Posts the numeric id as "teamId" in a JSON body. A response code of "0" passes the
        // member list to initMsg; any other code shows the server message as a toast, and a
        // network error shows the exception message.
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("https://www.team-api.example/nl_service/scTeamService/queryMemberByTeamId")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("teamId", id)
                .transitionToRequest()
                .builder(TeamUserBean.class, new OnIsRequestListener<TeamUserBean>() {

                    @Override
                    public void onNext(TeamUserBean response) {
                        if ("0".equals(response.getCode())) {
                            initMsg(response.getResult());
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

    /**
     * Rebuilds both lists from the server result. Each kept member becomes a RequestFriend row
     * carrying the user id, nickname and avatar path, so items and datas end up with the same
     * rows. The list is drawn unsorted until the search text changes.
     */
    public void initMsg(List<TeamUserBean.ResultBean> beans) {
        items.clear();
        datas.clear();
        for (TeamUserBean.ResultBean bean : beans) {
            if (bean.getIsOwner() != 0 && bean.getIsAdmin() != 0) {
                RequestFriend.ResultBean rb = new RequestFriend.ResultBean();
                rb.setId(bean.getUser().getId());
                rb.setMyNickName(bean.getUser().getNickName());
                rb.setFriendHeadPortraitPath(bean.getUser().getHeadPortraitPathUrl());
                items.add(rb);
            }
        }
        datas.addAll(items);
        mAdapter.notifyDataSetChanged();
    }

    //输入框监听，按昵称或首字母筛选列表，清空时恢复全部
    public void initEdit() {
        mEtKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // With non-empty text, items is reset from datas, and a row is dropped unless its
                // nickname contains the text or its index letter equals the text ignoring case.
                // Example: typing "a" drops a row nicknamed "Ann" unless its index is "a" or "A",
                // because contains is case-sensitive.
                if (charSequence.length() > 0) {
                    items.clear();
                    items.addAll(datas);
                    Iterator<RequestFriend.ResultBean> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        RequestFriend.ResultBean teamBean = iterator.next();
                        if (!teamBean.getMyNickName().contains(charSequence)
                                && !teamBean.getCharindex().equalsIgnoreCase(charSequence.toString())) {
                            iterator.remove();
                        }
                    }
                    if (items != null) {
                        SortUtils.sortNewContacts(items);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Empty text restores the full member set, sorted the same way as filtered
                    // results.
                    items.clear();
                    items.addAll(datas);
                    SortUtils.sortNewContacts(items);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //群成员recycleview 适配器加载
    public void setAdapter() {

        items = new ArrayList<>();
        datas = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TeamUserManageAdapter(mContext, items);
        //item click
        mAdapter.setItemClick(new TeamUserManageAdapter.ItemClick() {
            @Override
            public void Click(int position) {
                // The position indexes the currently shown, possibly filtered, items, so the id
                // sent belongs to the visible row.
                setAdmin(items.get(position).getId());
            }

            @Override
            public void LongClick(int postion) {

            }
        });

        recyclerView.setAdapter(mAdapter);
    }

    //添加管理员
    public void setAdmin(int userId) {
        // Posts the numeric team id and the chosen user id while a loading dialog is shown. On
        // code "0" the screen finishes, returning to the screen that started it; otherwise the
        // server message is toasted. When that screen is TeamManageSettingActivity, its Refresh
        // flag makes onResume reload the admins.
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("https://www.team-api.example/nl_service/scTeamService/addTeamAdmin")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("teamId", id)
                .addEntityParameter("userId", userId)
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
                            finish();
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
