/* Stand-in for the NetEase IM SDK (nimlib)'s MsgServiceObserve: the real SDK can't be had here (the served
 * basesdk 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). Announces what
 * happens to the messages and recent conversations kept by the in-process IM cloud. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgServiceObserve {
    /** Messages that arrived for this account. */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    /** A message whose status changed (a sent message that went out or failed). */
    void observeMsgStatus(Observer<IMMessage> observer, boolean register);

    /** Recent conversations that changed (new last message, unread count). */
    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);

    void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register);

    void observeCustomNotification(Observer<CustomNotification> observer, boolean register);
}
