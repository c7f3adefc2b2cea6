/*
 * Shows a group chat's info screen and sends each row tap to its own screen. The intent supplies
 * two ids: the NIM group id ("tid") and the app's integer group key ("teamId"). Name and member
 * count come from the local team cache, and the management row appears only when the logged-in
 * account created the group. Rows that work with NIM get the string id, rows that work with the
 * app's records get the integer key, and some get both under different extra names. Renaming is
 * the only row started for a result, so the new name shows without a reload.
 */
package com.evlera.nl.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊信息：群成员、群聊名称、群公告、我在本群的昵称、群二维码、群管理（群主）、投诉
 */
public class SessionInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the rename screen, which sends the edited name back under "defaultValue".
     */
    private static final int REQUEST_NAME = 1;

    TextView text_title;
    TextView team_name;
    TextView team_member_count;
    View team_manage;

    /**
     * 云信群id
     */
    private String tid;
    /**
     * 群聊主键
     */
    private int teamId;
    private Team team;

    /**
     * Puts both ids under the keys that initWidget reads back.
     */
    public static void start(Context context, String tid, Integer teamId) {
        Intent intent = new Intent(context, SessionInfoActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_session_info;
    }

    @Override
    protected void initWidget() {
        tid = mIntent.getStringExtra("tid");
        // Reads as 0 when the extra is absent, and that 0 is then passed on to every screen that
        // takes the integer key.
        teamId = mIntent.getIntExtra("teamId", 0);
        text_title = (TextView) findViewById(R.id.text_title);
        team_name = (TextView) findViewById(R.id.team_name);
        team_member_count = (TextView) findViewById(R.id.team_member_count);
        team_manage = findViewById(R.id.team_manage);
        text_title.setText("聊天信息");
        findViewById(R.id.button_title_left).setOnClickListener(this);
        findViewById(R.id.team_member).setOnClickListener(this);
        findViewById(R.id.team_name_row).setOnClickListener(this);
        findViewById(R.id.team_notice).setOnClickListener(this);
        findViewById(R.id.team_nickname).setOnClickListener(this);
        findViewById(R.id.team_code).setOnClickListener(this);
        findViewById(R.id.team_complain).setOnClickListener(this);
        team_manage.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Reads only the local cache: if the group is not cached, the name and count keep their
        // layout defaults and the management row stays hidden.
        team = TeamDataCache.getInstance().getTeamById(tid);
        if (team != null) {
            team_name.setText(team.getName());
            team_member_count.setText(team.getMemberCount() + "人");
            // 群管理只对群主显示
            team_manage.setVisibility(isSelfAdmin() ? View.VISIBLE : View.GONE);
        } else {
            team_manage.setVisibility(View.GONE);
        }
    }

    private boolean isSelfAdmin() {
        // Compares the group creator with the logged-in account, so only the creator counts as
        // admin here.
        return team != null && team.getCreator() != null && team.getCreator().equals(NimUIKit.getAccount());
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.team_member:
                ArrayList<String> accounts = new ArrayList<>();
                // Blocking member query through the NIM SDK; a null result gives an empty account
                // list.
                List<TeamMember> members = NIMClient.getService(TeamService.class).queryMemberListBlock(tid);
                if (members != null) {
                    for (TeamMember member : members) {
                        accounts.add(member.getAccount());
                    }
                }
                intent = new Intent(mContext, GroupMemberActivity.class);
                intent.putStringArrayListExtra("memberAccounts", accounts);
                // The member and management rows put the NIM string id under "teamId" and the
                // integer key under "id", while the name, notice and code rows use "teamId" for
                // the integer key.
                intent.putExtra("teamId", tid);
                intent.putExtra("id", teamId);
                intent.putExtra("isSelfAdmin", isSelfAdmin());
                startActivity(intent);
                break;
            case R.id.team_name_row:
                intent = new Intent(mContext, NormalEditActivity.class);
                // Sends the currently shown name as "defaultValue"; onActivityResult reads the
                // edited name back under the same key.
                intent.putExtra("type", 1);
                intent.putExtra("teamId", teamId);
                intent.putExtra("defaultValue", team_name.getText().toString());
                startActivityForResult(intent, REQUEST_NAME);
                break;
            case R.id.team_notice:
                intent = new Intent(mContext, GroupNoticeActivity.class);
                intent.putExtra("teamId", teamId);
                startActivity(intent);
                break;
            case R.id.team_nickname:
                intent = new Intent(mContext, GroupNicknameActivity.class);
                intent.putExtra("teamId", teamId);
                // This row puts the integer key under "teamId" and the NIM string id under "id".
                intent.putExtra("id", tid);
                startActivity(intent);
                break;
            case R.id.team_code:
                intent = new Intent(mContext, GroupCodeActivity.class);
                intent.putExtra("teamId", teamId);
                startActivity(intent);
                break;
            case R.id.team_manage:
                intent = new Intent(mContext, TeamSettingActivity.class);
                intent.putExtra("teamId", tid);
                intent.putExtra("id", teamId);
                startActivity(intent);
                break;
            case R.id.team_complain:
                intent = new Intent(mContext, TousuActivity.class);
                intent.putExtra("id", teamId);
                intent.putExtra("tousuType", 0);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with data updates the label; the Team object held in the field is not
        // reloaded.
        if (requestCode == REQUEST_NAME && resultCode == RESULT_OK && data != null) {
            team_name.setText(data.getStringExtra("defaultValue"));
        }
    }
}
