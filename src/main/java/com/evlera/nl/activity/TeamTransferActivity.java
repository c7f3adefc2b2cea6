/*
 * Lets the user hand a team over to another member. initWidget reads the team ids and the stored
 * user, builds the lists and adapter, requests the members and attaches the search box, in that
 * order, because the request and the watcher both write into lists the adapter shows. datas holds
 * the full member list from the server, while items is the filtered list the adapter displays, and
 * typing refilters items from datas. Tapping a member asks for confirmation, then posts the new
 * owner and, on success, returns result code 2 and closes.
 */
package com.evlera.nl.activity;

import android.content.Intent;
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
import com.evlera.nl.adapter.TeamUserAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.RequestFriend;
import com.evlera.nl.bean.TeamUserBean;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.ChoiceDialog;
import com.evlera.nl.util.SortUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 转让群
 */

public class TeamTransferActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.etKey)
    EditText mEtKey;

    private String teamId;
    /**
     * Numeric team id; both requests send it as their teamId parameter, and it is 0 if the extra
     * is missing.
     */
    private int id;
    User user;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place rather
     * than reassigned, then notifyDataSetChanged shows the change.
     */
    List<RequestFriend.ResultBean> items;
    User.ResultBean userBean;
    TeamUserAdapter mAdapter;
    /**
     * Full unfiltered member list, filled in initMsg and used as the source each time the search
     * text changes.
     */
    List<RequestFriend.ResultBean> datas;

    @Override
    protected int getContentView() {
        return R.layout.activity_team_transfer;
    }

    @Override
    protected void initWidget() {
        text_title.setText("转让该群");
        teamId = getIntent().getStringExtra("teamId");
        id = getIntent().getIntExtra("id", 0);
        // Expects the data keeper to hold a User with at least one result; the first entry's id is
        // sent as userId in the transfer.
        user = (User) getDataKeeper().get("user");
        userBean = user.getResult().get(0);
        // Must run before getTemUser and initEdit, which write into items and datas and notify the
        // mAdapter created here.
        setAdapter();
        getTemUser();
        initEdit();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }

    public void setAdapter() {
        items = new ArrayList<>();
        datas = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TeamUserAdapter(mContext, items, 1);
        mAdapter.setItemClick(new TeamUserAdapter.ItemClick() {
            @Override
            public void Click(final int position) {
                final ChoiceDialog dialog = new ChoiceDialog(mContext, 3);
                dialog.setCancelable(true);
                dialog.setMessage("转让群");
                dialog.setContent(items.get(position).getMyNickName() + "将成为群主，确定后你将失去群主身份。");

                dialog.setSubmitOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before the request is sent, so it does not stay
                        // over the screen while the transfer runs.
                        dialog.dismiss();
                        updateTeam(items.get(position));
                    }
                });
                dialog.show();
            }

            @Override
            public void LongClick(int postion) {

            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    public void initEdit() {
        mEtKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change rebuilds items from datas, so deleting characters widens the result
                // again instead of filtering an already filtered list.
                if (s.length() > 0) {
                    // 每次都从完整的成员列表重新筛选
                    items.clear();
                    items.addAll(datas);
                    // Removing through the iterator drops entries while walking the list without a
                    // ConcurrentModificationException.
                    for (Iterator<RequestFriend.ResultBean> it = items.iterator(); it.hasNext(); ) {
                        RequestFriend.ResultBean teamBean = it.next();
                        // A member stays if its nickname contains the typed text, or if the whole
                        // text equals its charindex ignoring case.
                        if (!teamBean.getMyNickName().contains(s) && !teamBean.getCharindex().equalsIgnoreCase(s.toString())) {
                            it.remove();
                        }
                    }
                    if (items != null) {
                        // The filtered results are re-sorted by SortUtils before display.
                        SortUtils.sortNewContacts(items);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Empty text restores the full list in the order initMsg built it, without
                    // sorting.
                    items.clear();
                    items.addAll(datas);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 查找群成员（POST，JSON参数）
    public void getTemUser() {
        // Members are fetched by the numeric id; code "0" passes the result list to initMsg, and
        // any other code toasts the server's message.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://nl.example/nl_service/scTeamService/queryMemberByTeamId")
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

    public void initMsg(List<TeamUserBean.ResultBean> beans) {

        // Both lists are cleared first, so a repeated response replaces the members instead of
        // adding duplicates.
        items.clear();
        datas.clear();
        for (TeamUserBean.ResultBean bean : beans) {
            // Keeps only entries whose isOwner value is not 0; the others are not offered as
            // transfer targets.
            if (bean.getIsOwner() != 0) {
                RequestFriend.ResultBean rb = new RequestFriend.ResultBean();
                // The member's isAdmin value is carried in the list bean's myIsMute field.
                rb.setMyIsMute(bean.getIsAdmin());
                rb.setId(bean.getUser().getId());
                rb.setMyNickName(bean.getUser().getNickName());
                rb.setFriendHeadPortraitPath(bean.getUser().getHeadPortraitPathUrl());
                items.add(rb);
            }
        }
        // datas takes the same entries as items, so the search can later restore the full list
        // from it.
        datas.addAll(items);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the numeric team id, the signed-in user's id as userId and the chosen member's id as
     * ownerUserId.
     */
    public void updateTeam(final RequestFriend.ResultBean rb) {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://nl.example/nl_service/scTeamService/updateTeam")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("teamId", id)
                .addEntityParameter("userId", userBean.getId())
                .addEntityParameter("ownerUserId", rb.getId())
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, rb.getMyNickName() + "成为群主");
                            // Result code 2 tells the settings screen that started this one to
                            // close as well; the empty Intent carries no data.
                            setResult(2,new Intent());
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
