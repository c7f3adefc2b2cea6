/* Stand-in for the NetEase IM UI kit's FriendDataCache: the kit (shipped as source, never as a Maven artifact)
 * and its IM SDK can't be had here. The app keeps its friend lists on its own backend and the in-process IM
 * cloud has no friend relations, so this cache holds the observers of friend changes, which the IM cloud never
 * has to call. */
package com.netease.nim.uikit.cache;

import java.util.ArrayList;
import java.util.List;

public class FriendDataCache {

    public interface FriendDataChangedObserver {
        void onAddedOrUpdatedFriends(List<String> accounts);

        void onDeletedFriends(List<String> accounts);

        void onAddUserToBlackList(List<String> accounts);

        void onRemoveUserFromBlackList(List<String> accounts);
    }

    private static final FriendDataCache INSTANCE = new FriendDataCache();

    private final List<FriendDataChangedObserver> observers = new ArrayList<>();

    public static FriendDataCache getInstance() {
        return INSTANCE;
    }

    public void registerFriendDataChangedObserver(FriendDataChangedObserver o, boolean register) {
        if (o == null) {
            return;
        }
        if (register) {
            if (!observers.contains(o)) {
                observers.add(o);
            }
        } else {
            observers.remove(o);
        }
    }
}
