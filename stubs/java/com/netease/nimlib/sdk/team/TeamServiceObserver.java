/* Stand-in for the NetEase IM SDK (nimlib)'s TeamServiceObserver: the real SDK can't be had here (the served
 * basesdk 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). Announces changed
 * teams and team members of the in-process IM cloud. */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public interface TeamServiceObserver {
    void observeTeamUpdate(Observer<List<Team>> observer, boolean register);

    void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register);
}
