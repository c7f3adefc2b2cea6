/* Stand-in for the NetEase IM SDK (nimlib)'s TeamMember: the real SDK can't be had here (the served basesdk
 * 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). A member of a team of
 * the in-process IM cloud, with the nickname used in that team. */
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public interface TeamMember extends Serializable {
    String getTid();

    String getAccount();

    String getTeamNick();

    boolean isInTeam();
}
