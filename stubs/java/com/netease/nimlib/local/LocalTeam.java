/* Part of the stand-in for the NetEase IM SDK (nimlib), which can't be had here (the served basesdk 3.2.0 lacks
 * classes the app uses and needs native libraries and the NetEase cloud): a team kept by the in-process IM
 * cloud, with its members and their team nicknames. */
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.LinkedHashMap;
import java.util.Map;

public class LocalTeam implements Team {
    private final String id;
    String name;
    TeamTypeEnum type;
    String creator;
    /** account -> team nickname ("" when none) */
    final Map<String, String> members = new LinkedHashMap<>();

    LocalTeam(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public TeamTypeEnum getType() {
        return type;
    }

    @Override
    public String getCreator() {
        return creator;
    }

    @Override
    public int getMemberCount() {
        return members.size();
    }

    @Override
    public boolean isMyTeam() {
        String me = Cloud.get().getAccount();
        return me != null && members.containsKey(me);
    }

    TeamMember member(final String account) {
        if (!members.containsKey(account)) {
            return null;
        }
        final String nick = members.get(account);
        return new TeamMember() {
            @Override
            public String getTid() {
                return id;
            }

            @Override
            public String getAccount() {
                return account;
            }

            @Override
            public String getTeamNick() {
                return nick;
            }

            @Override
            public boolean isInTeam() {
                return true;
            }
        };
    }
}
