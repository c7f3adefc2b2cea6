/* Stand-in for the NetEase IM SDK (nimlib)'s TeamService: the real SDK can't be had here (the served basesdk
 * 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). Looks up the teams of the
 * in-process IM cloud and changes the signed-in account's team nickname. */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public interface TeamService {
    InvocationFuture<Team> queryTeam(String teamId);

    Team queryTeamBlock(String teamId);

    List<TeamMember> queryMemberListBlock(String teamId);

    InvocationFuture<Void> updateMyTeamNick(String teamId, String nick);
}
