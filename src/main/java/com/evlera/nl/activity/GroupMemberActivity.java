/*
 * Shows a team's members in a grid and lets an admin remove members. initWidget reads the member
 * accounts, both team ids and the admin flag from the intent. initData builds a TeamMemberAdapter
 * over dataSource, which initDataSource fills with one item per account. This activity serves as
 * the adapter's delegate and event listener: tapping a head opens a profile, and a long press by
 * an admin on another member posts a delete request. After that request, the account is dropped
 * and the grid is rebuilt.
 */
package com.evlera.nl.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.team.adapter.TeamMemberAdapter;
import com.netease.nim.uikit.team.ui.TeamInfoGridView;
import com.netease.nim.uikit.team.viewholder.TeamMemberHolder;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberActivity extends BaseActivity implements View.OnClickListener,TAdapterDelegate,TeamMemberAdapter.AddMemberCallback,TeamMemberHolder.TeamMemberHolderEventListener{

    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.etKey)
    EditText mEtKey;

    /**
     * Read from the isSelfAdmin extra, defaulting to false. Removal is offered on long press only
     * when it is true.
     */
    private boolean isSelfAdmin;
    private User.ResultBean bean;
    private TeamMemberAdapter adapter;
    private List<TeamMemberAdapter.TeamMemberItem> dataSource;
    /**
     * The string team id stored in each member item. The delete request instead sends the int
     * field id as its teamId.
     */
    private String teamId;
    private List<String> memberAccounts;
    private int id;
    @Bind(R.id.team_member_grid_view)
    TeamInfoGridView gridView;

    @Override
    protected int getContentView() {
        return R.layout.activity_group_member;
    }

    @Override
    protected void initWidget() {
        text_title.setText("全部成员");
        // The memberAccounts extra must be present, because initDataSource iterates over it and
        // would throw on null.
        memberAccounts = getIntent().getStringArrayListExtra("memberAccounts");
        teamId = getIntent().getStringExtra("teamId");
        // Defaults to 0 when the extra is absent, and that value is then sent unchanged in the
        // delete request.
        id = getIntent().getIntExtra("id", 0);
        isSelfAdmin = getIntent().getBooleanExtra("isSelfAdmin",false);
        mEtKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable contactKey) {

            }
        });
    }

    @Override
    protected void initData() {
        User user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        dataSource = new ArrayList<>();
        // The adapter is given this activity both here and through setEventListener, so its head
        // image callbacks arrive in onHeadImageViewClick and onHeadImageViewLongClick below.
        adapter = new TeamMemberAdapter(this, dataSource, this,null,this);
        adapter.setEventListener(this);
        // Fills dataSource before gridView receives the adapter, so the first layout already has
        // every member.
        initDataSource();
        gridView.setSelector(R.color.transparent);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Refreshes the grid each time scrolling comes to rest.
                if (scrollState == SCROLL_STATE_IDLE) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        gridView.setAdapter(adapter);
    }

    private void initDataSource() {
        dataSource.clear();
        // Adds one NORMAL item per account, in the order given; a repeated account produces a
        // repeated cell.
        for (String userInfo : memberAccounts) {
            dataSource.add(new TeamMemberAdapter.TeamMemberItem(TeamMemberAdapter.TeamMemberItemTag.NORMAL,teamId,userInfo,null));
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.button_title_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Every cell uses the single holder type returned below, so one view type is enough.
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return TeamMemberHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        // Every cell reports itself as not enabled; member actions come only through the head
        // image callbacks.
        return false;
    }

    @Override
    public void onHeadImageViewClick(String account) {
        // The account is compared with the current user's id as a string; for example, account
        // "1024" with id 1024 opens MyInfoActivity. Any other account must parse as an int, or
        // Integer.valueOf throws NumberFormatException.
        if (!account.equals(String.valueOf(bean.getId()))){
            Intent intent = new Intent(mContext, OtherInfoActivity.class);
            intent.putExtra("id",Integer.valueOf(account));
            startActivity(intent);
        }else {
            Intent intent = new Intent(mContext, MyInfoActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onHeadImageViewLongClick(final TeamMemberAdapter.TeamMemberItem item) {
        // Removal is offered only when the viewer is an admin, and never for the viewer's own
        // account.
        if (!item.getAccount().equals(String.valueOf(bean.getId())) && isSelfAdmin){
            String[] values = {"移除本群",  "取消"};
            AlertDialog.Builder infoBuilder = new AlertDialog.Builder(mContext);
            infoBuilder.setItems(values, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Index 0 is the removal entry; choosing index 1 just closes the list.
                    if (i == 0) {
                        // Sends the int id as teamId, the current user as the requester and the
                        // member's account parsed to an int as deleteUserId.
                        RxNoHttpUtils.rxNoHttpRequest()
                                .post()
                                .url("http://api.service.example/nl_service/scTeamService/deleteTeamMember")
                                .setQueue(true)
                                .requestJsonObjectEntity()
                                .addEntityParameter("teamId", id)
                                .addEntityParameter("userId", bean.getId())
                                .addEntityParameter("deleteUserId", Integer.valueOf(item.getAccount()))
                                .transitionToRequest()
                                .setDialogGetListener(new DialogGetListener() {
                                    // Supplies the progress dialog shown while the delete request
                                    // runs.
                                    @Override
                                    public Dialog getDialog() {
                                        return new QUMITipDialog.Builder(mContext)
                                                .setIconType(1)
                                                .setTipWord("请稍后...")
                                                .create();
                                    }
                                })
                                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                                    @Override
                                    public void onNext(BaseResponse response) {
                                        // onNext removes the account without reading the response,
                                        // then rebuilds dataSource from the shortened list.
                                        memberAccounts.remove(item.getAccount());
                                        initDataSource();
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        // On error the grid and memberAccounts are left unchanged.
                                        Toast.makeText(mContext, "移除失败", Toast.LENGTH_SHORT).show();
                                    }
                                }).requestRxNoHttp();
                    }
                }
            });
            AlertDialog alertDialog1 = infoBuilder.show();
            // Tapping outside the list dismisses it without removing anyone.
            alertDialog1.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onAddMember() {

    }
}
