/* Stand-in for the NetEase IM UI kit's TeamDataCache: the kit (shipped as source, never as a Maven artifact)
 * and its IM SDK can't be had here. Caches the teams of the in-process IM cloud (and those the app adds) and
 * tells its observers of changed teams and members. */
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Caches teams by id and passes the SDK's team and member update events on to its own observers,
 * but only update events are observed, so onRemoveTeam and onRemoveTeamMember are never called
 * from here, unlike the kit's cache, which also follows removed teams and members.
 */
public class TeamDataCache {

    public interface TeamDataChangedObserver {
        void onUpdateTeams(List<Team> teams);

        void onRemoveTeam(Team team);
    }

    public interface TeamMemberDataChangedObserver {
        void onUpdateTeamMember(List<TeamMember> members);

        void onRemoveTeamMember(List<TeamMember> members);
    }

    private static TeamDataCache instance;

    private final Map<String, Team> teams = new HashMap<>();
    private final List<TeamDataChangedObserver> teamObservers = new ArrayList<>();
    private final List<TeamMemberDataChangedObserver> memberObservers = new ArrayList<>();

    public static synchronized TeamDataCache getInstance() {
        if (instance == null) {
            instance = new TeamDataCache();
            instance.observeCloud();
        }
        return instance;
    }

    private void observeCloud() {
        NIMClient.getService(TeamServiceObserver.class).observeTeamUpdate(new Observer<List<Team>>() {
            @Override
            public void onEvent(List<Team> list) {
                for (Team t : list) {
                    teams.put(t.getId(), t);
                }
                for (TeamDataChangedObserver o : new ArrayList<>(teamObservers)) {
                    o.onUpdateTeams(list);
                }
            }
        }, true);
        NIMClient.getService(TeamServiceObserver.class).observeMemberUpdate(new Observer<List<TeamMember>>() {
            @Override
            public void onEvent(List<TeamMember> list) {
                for (TeamMemberDataChangedObserver o : new ArrayList<>(memberObservers)) {
                    o.onUpdateTeamMember(list);
                }
            }
        }, true);
    }

    public Team getTeamById(String teamId) {
        Team t = teams.get(teamId);
        if (t == null) {
            t = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
            if (t != null) {
                teams.put(teamId, t);
            }
        }
        return t;
    }

    public void addOrUpdateTeam(Team team) {
        if (team == null) {
            return;
        }
        teams.put(team.getId(), team);
        List<Team> list = Collections.singletonList(team);
        for (TeamDataChangedObserver o : new ArrayList<>(teamObservers)) {
            o.onUpdateTeams(list);
        }
    }

    /** Asks the IM cloud for the team and caches it. */
    public void fetchTeamById(final String teamId, final SimpleCallback<Team> callback) {
        NIMClient.getService(TeamService.class).queryTeam(teamId).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                teams.put(teamId, team);
                if (callback != null) {
                    callback.onResult(true, team);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * Members are not cached in this stub: each call asks the SDK for the team's whole member list
     * and scans it.
     */
    public static TeamMember getTeamMember(String teamId, String account) {
        for (TeamMember m : NIMClient.getService(TeamService.class).queryMemberListBlock(teamId)) {
            if (m.getAccount().equals(account)) {
                return m;
            }
        }
        return null;
    }

    /** The member's nickname in the team, or null when there is none. */
    public String getTeamNick(String teamId, String account) {
        TeamMember m = getTeamMember(teamId, account);
        return m == null || m.getTeamNick() == null || m.getTeamNick().length() == 0 ? null : m.getTeamNick();
    }

    public void registerTeamDataChangedObserver(TeamDataChangedObserver o) {
        if (o != null && !teamObservers.contains(o)) {
            teamObservers.add(o);
        }
    }

    public void unregisterTeamDataChangedObserver(TeamDataChangedObserver o) {
        teamObservers.remove(o);
    }

    public void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver o) {
        if (o != null && !memberObservers.contains(o)) {
            memberObservers.add(o);
        }
    }

    public void unregisterTeamMemberDataChangedObserver(TeamMemberDataChangedObserver o) {
        memberObservers.remove(o);
    }
}
