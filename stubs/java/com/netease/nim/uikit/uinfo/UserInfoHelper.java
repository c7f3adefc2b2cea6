/* Stand-in for the NetEase IM UI kit's UserInfoHelper: the kit (shipped as source, never as a Maven artifact)
 * and its IM SDK can't be had here. Names for conversation titles, and the observers of profile changes (fed
 * by the in-process IM cloud's profile updates). */
package com.netease.nim.uikit.uinfo;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserInfoHelper {
    private static UserInfoObservable observable;

    /** The title of a conversation: the peer's name, or the team's name. */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = TeamDataCache.getInstance().getTeamById(id);
            return team == null ? id : team.getName();
        }
        return NimUserInfoCache.getInstance().getUserName(id);
    }

    public static synchronized void registerObserver(UserInfoObservable.UserInfoObserver observer) {
        if (observable == null) {
            observable = new UserInfoObservable();
            NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(new Observer<List<NimUserInfo>>() {
                @Override
                public void onEvent(List<NimUserInfo> infos) {
                    List<String> accounts = new ArrayList<>();
                    for (NimUserInfo info : infos) {
                        accounts.add(info.getAccount());
                    }
                    observable.notifyObservers(accounts);
                }
            }, true);
        }
        observable.registerObserver(observer);
    }

    public static synchronized void unregisterObserver(UserInfoObservable.UserInfoObserver observer) {
        if (observable != null) {
            observable.unregisterObserver(observer);
        }
    }
}
