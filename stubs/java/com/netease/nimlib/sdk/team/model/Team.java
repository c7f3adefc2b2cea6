/* Stand-in for the NetEase IM SDK (nimlib)'s Team: the real SDK can't be had here (the served basesdk 3.2.0
 * lacks classes the app uses and needs native libraries and the NetEase cloud). A team known to the
 * in-process IM cloud. */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.io.Serializable;

public interface Team extends Serializable {
    String getId();

    String getName();

    TeamTypeEnum getType();

    String getCreator();

    int getMemberCount();

    /** Whether the signed-in account is a member. */
    boolean isMyTeam();
}
