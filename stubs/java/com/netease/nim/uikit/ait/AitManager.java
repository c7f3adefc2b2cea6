/* Stand-in for the NetEase IM UI kit's AitManager: the kit (shipped as source, never as a Maven artifact) and
 * its IM SDK can't be had here. Watches the input text of a team conversation and tells which team members it
 * @-mentions ("@" + their team nickname or name). */
package com.netease.nim.uikit.ait;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

public class AitManager implements TextWatcher {
    private final String tid;
    private AitTextChangeListener listener;
    private String text = "";

    public AitManager(Context context, String tid, boolean robot) {
        this.tid = tid;
    }

    public void setTextChangeListener(AitTextChangeListener listener) {
        this.listener = listener;
    }

    /** The accounts of the team members the text mentions. */
    public List<String> getAitTeamMember() {
        List<String> accounts = new ArrayList<>();
        if (tid == null || TextUtils.isEmpty(text)) {
            return accounts;
        }
        for (TeamMember m : NIMClient.getService(TeamService.class).queryMemberListBlock(tid)) {
            String nick = TextUtils.isEmpty(m.getTeamNick())
                    ? NimUserInfoCache.getInstance().getUserName(m.getAccount()) : m.getTeamNick();
            if (text.contains("@" + nick + " ") || text.endsWith("@" + nick)) {
                accounts.add(m.getAccount());
            }
        }
        return accounts;
    }

    public void reset() {
        text = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        text = s.toString();
    }
}
