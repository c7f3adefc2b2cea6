/* Stand-in for the NetEase IM UI kit's NormalTeamInfoActivity: the kit (shipped as source, never as a Maven
 * artifact) and its IM SDK can't be had here. The info page of a discussion group, built in code: its name, its
 * member count and its members (as the in-process IM cloud knows them). */
package com.netease.nim.uikit.team.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

public class NormalTeamInfoActivity extends Activity {
    private static final String EXTRA_ID = "EXTRA_ID";

    public static void start(Context context, String tid) {
        Intent intent = new Intent(context, NormalTeamInfoActivity.class);
        intent.putExtra(EXTRA_ID, tid);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tid = getIntent().getStringExtra(EXTRA_ID);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        Team team = TeamDataCache.getInstance().getTeamById(tid);
        TextView title = new TextView(this);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setText(team == null ? tid : team.getName() + "(" + team.getMemberCount() + "人)");
        root.addView(title);
        for (TeamMember m : NIMClient.getService(TeamService.class).queryMemberListBlock(tid)) {
            TextView row = new TextView(this);
            row.setPadding(0, pad / 2, 0, 0);
            String nick = TeamDataCache.getInstance().getTeamNick(tid, m.getAccount());
            row.setText(nick != null ? nick : NimUserInfoCache.getInstance().getUserName(m.getAccount()));
            root.addView(row);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
        setTitle("讨论组信息");
    }
}
