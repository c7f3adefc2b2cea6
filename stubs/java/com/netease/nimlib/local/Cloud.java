/* Part of the stand-in for the NetEase IM SDK (nimlib), which can't be had here (the served basesdk 3.2.0 lacks
 * classes the app uses and needs native libraries and the NetEase cloud): the IM cloud, kept in process.
 * It signs the account in (any non-empty account + token that the app's backend issued), stores the messages
 * of each account per conversation (a sent message also lands, unread, in the store of its peer or of the
 * team's other members, who see it when they sign in), keeps the recent conversations with their unread counts, the
 * teams and the profiles, and tells the registered observers (on the main thread) what changed.
 * Custom attachments are stored as their JSON (toJson) and handed out again through the app's parser, as they
 * would travel over the wire. The server* methods are what NetEase's server API does for an app's backend
 * (make a team, set a profile, push a message from another account to the signed-in one). */
package com.netease.nimlib.local;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Cloud implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, TeamService,
        TeamServiceObserver, UserService, UserServiceObserve {

    /** Answer codes: done, wrong account/token, no such team or member, not signed in. */
    static final int OK = 200;
    static final int AUTH_FAILED = 302;
    static final int NOT_FOUND = 803;
    static final int NOT_LOGGED_IN = 1000;

    private static final Cloud INSTANCE = new Cloud();
    private static Handler handler;

    public static Cloud get() {
        return INSTANCE;
    }

    static synchronized void post(Runnable r) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(r);
    }

    /**
     * Nothing in this class ever posts a status-bar notification from these fields. The NIM SDK
     * shows one for incoming messages when notifications are on.
     */
    public boolean notificationOn = true;
    public StatusBarNotificationConfig notificationConfig;

    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    private MsgAttachmentParser parser;
    private String chattingKey;

    /** What each account has: its conversations (by session key) and recent conversations. */
    private static class Box {
        final Map<String, List<LocalMessage>> messages = new HashMap<>();
        final Map<String, LocalRecentContact> recents = new LinkedHashMap<>();
    }

    private final Map<String, Box> boxes = new HashMap<>();
    private final Map<String, LocalUserInfo> users = new HashMap<>();
    private final Map<String, LocalTeam> teams = new HashMap<>();

    private final ObserverList<StatusCode> onlineStatusObservers = new ObserverList<>();
    private final ObserverList<List<IMMessage>> receiveObservers = new ObserverList<>();
    private final ObserverList<IMMessage> msgStatusObservers = new ObserverList<>();
    private final ObserverList<List<RecentContact>> recentObservers = new ObserverList<>();
    private final ObserverList<RecentContact> recentDeletedObservers = new ObserverList<>();
    private final ObserverList<CustomNotification> notificationObservers = new ObserverList<>();
    private final ObserverList<List<Team>> teamObservers = new ObserverList<>();
    private final ObserverList<List<TeamMember>> memberObservers = new ObserverList<>();
    private final ObserverList<List<NimUserInfo>> userInfoObservers = new ObserverList<>();

    public <T> T service(Class<T> clazz) {
        if (clazz.isInstance(this)) {
            return clazz.cast(this);
        }
        throw new IllegalArgumentException("no such IM service: " + clazz.getName());
    }

    public synchronized String getAccount() {
        return account;
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + ":" + sessionId;
    }

    private Box box() {
        Box b = boxes.get(account);
        if (b == null) {
            b = new Box();
            boxes.put(account, b);
        }
        return b;
    }

    private void setStatus(StatusCode s) {
        status = s;
        onlineStatusObservers.notify(s);
    }

    // ---------------------------------------------------------------- AuthService / AuthServiceObserver

    @Override
    public synchronized AbortableFuture<LoginInfo> login(final LoginInfo info) {
        final LocalFuture<LoginInfo> future = new LocalFuture<>();
        if (info == null || !info.valid()) {
            future.finish(AUTH_FAILED, null);
            return future;
        }
        // Only LOGINING, then LOGINED (or UNLOGIN when aborted), reach the status observers here.
        // The NIM SDK also reports connection steps such as CONNECTING while it signs in.
        setStatus(StatusCode.LOGINING);
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (Cloud.this) {
                    if (future.isAborted()) {
                        setStatus(StatusCode.UNLOGIN);
                        return;
                    }
                    account = info.getAccount();
                    chattingKey = null;
                    if (!users.containsKey(account)) {
                        users.put(account, new LocalUserInfo(account, account, null));
                    }
                    setStatus(StatusCode.LOGINED);
                    future.finish(OK, info);
                }
            }
        });
        return future;
    }

    @Override
    public synchronized void logout() {
        account = null;
        chattingKey = null;
        setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        onlineStatusObservers.register(observer, register);
    }

    // ---------------------------------------------------------------- MsgService

    @Override
    public synchronized InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
        final LocalFuture<Void> future = new LocalFuture<>();
        message.setDirect(MsgDirectionEnum.Out);
        if (account == null) {
            message.setStatus(MsgStatusEnum.fail);
            msgStatusObservers.notify(message);
            future.finish(NOT_LOGGED_IN, null);
            return future;
        }
        LocalTeam team = message.getSessionType() == SessionTypeEnum.Team ? teams.get(message.getSessionId()) : null;
        if (message.getSessionType() == SessionTypeEnum.Team && (team == null || !team.members.containsKey(account))) {
            message.setStatus(MsgStatusEnum.fail);
            msgStatusObservers.notify(message);
            future.finish(NOT_FOUND, null);
            return future;
        }
        message.setFromAccount(account);
        message.setStatus(MsgStatusEnum.sending);
        final String owner = account;
        final LocalMessage stored = LocalMessage.stored(message);
        stored.setStatus(MsgStatusEnum.success);
        append(box(), stored);
        deliverToPeers(stored, team);
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (Cloud.this) {
                    message.setStatus(MsgStatusEnum.success);
                    msgStatusObservers.notify(message);
                    if (owner.equals(account)) {
                        updateRecent(stored.read(parser), false);
                    }
                    future.finish(OK, null);
                }
            }
        });
        return future;
    }

    /** The cloud hands a sent message to the other side: the peer of a P2P chat, or the team's other members. */
    private void deliverToPeers(LocalMessage sent, LocalTeam team) {
        List<String> to = new ArrayList<>();
        if (team != null) {
            to.addAll(team.members.keySet());
        } else if (sent.getSessionType() == SessionTypeEnum.P2P) {
            to.add(sent.getSessionId());
        }
        to.remove(account);
        for (String peer : to) {
            Box b = boxes.get(peer);
            if (b == null) {
                b = new Box();
                boxes.put(peer, b);
            }
            LocalMessage in = LocalMessage.received(sent, team != null ? sent.getSessionId() : account);
            append(b, in);
            String k = key(in.getSessionId(), in.getSessionType());
            LocalRecentContact rc = b.recents.get(k);
            if (rc == null) {
                rc = new LocalRecentContact(in.getSessionId(), in.getSessionType());
                b.recents.put(k, rc);
            }
            rc.update(in.read(parser));
            rc.unreadCount++;
        }
    }

    private static void append(Box b, LocalMessage stored) {
        String k = key(stored.getSessionId(), stored.getSessionType());
        List<LocalMessage> list = b.messages.get(k);
        if (list == null) {
            list = new ArrayList<>();
            b.messages.put(k, list);
        }
        list.add(stored);
    }

    private void updateRecent(IMMessage last, boolean incoming) {
        Box b = box();
        String k = key(last.getSessionId(), last.getSessionType());
        LocalRecentContact rc = b.recents.get(k);
        if (rc == null) {
            rc = new LocalRecentContact(last.getSessionId(), last.getSessionType());
            b.recents.put(k, rc);
        }
        rc.update(last);
        if (incoming && !k.equals(chattingKey)) {
            rc.unreadCount++;
        }
        recentObservers.notify(Collections.<RecentContact>singletonList(rc));
    }

    @Override
    public synchronized void updateIMMessage(IMMessage message) {
        if (account == null) {
            return;
        }
        List<LocalMessage> list = box().messages.get(key(message.getSessionId(), message.getSessionType()));
        if (list == null) {
            return;
        }
        for (LocalMessage m : list) {
            if (m.isTheSame(message)) {
                m.setLocalExtension(message.getLocalExtension() == null ? null
                        : new HashMap<>(message.getLocalExtension()));
                m.setStatus(message.getStatus());
                m.setContent(message.getContent());
            }
        }
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageList(String sessionId, SessionTypeEnum type,
                                                                        long offset, int limit) {
        LocalFuture<List<IMMessage>> future = new LocalFuture<>();
        List<IMMessage> out = new ArrayList<>();
        List<LocalMessage> list = account == null ? null : box().messages.get(key(sessionId, type));
        if (list != null) {
            for (LocalMessage m : list) {
                if (offset <= 0 || m.getTime() < offset) {
                    out.add(m.read(parser));
                }
            }
        }
        if (out.size() > limit) {
            out = new ArrayList<>(out.subList(out.size() - limit, out.size()));
        }
        future.finish(OK, out);
        return future;
    }

    @Override
    public synchronized void clearChattingHistory(String sessionId, SessionTypeEnum type) {
        if (account != null) {
            box().messages.remove(key(sessionId, type));
        }
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        LocalFuture<List<RecentContact>> future = new LocalFuture<>();
        future.finish(OK, queryRecentContactsBlock());
        return future;
    }

    @Override
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> out = new ArrayList<>();
        if (account != null) {
            out.addAll(box().recents.values());
        }
        Collections.sort(out, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return out;
    }

    @Override
    public synchronized void deleteRecentContact2(String sessionId, SessionTypeEnum type) {
        if (account == null) {
            return;
        }
        LocalRecentContact rc = box().recents.remove(key(sessionId, type));
        if (rc != null) {
            recentDeletedObservers.notify(rc);
        }
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int n = 0;
        if (account != null) {
            for (LocalRecentContact rc : box().recents.values()) {
                n += rc.unreadCount;
            }
        }
        return n;
    }

    @Override
    public synchronized void clearUnreadCount(String sessionId, SessionTypeEnum type) {
        if (account == null) {
            return;
        }
        LocalRecentContact rc = box().recents.get(key(sessionId, type));
        if (rc != null && rc.unreadCount > 0) {
            rc.unreadCount = 0;
            rc.setMsgStatus(MsgStatusEnum.read);
            recentObservers.notify(Collections.<RecentContact>singletonList(rc));
        }
    }

    @Override
    public synchronized void setChattingAccount(String sessionId, SessionTypeEnum type) {
        if (sessionId == null || MSG_CHATTING_ACCOUNT_NONE.equals(sessionId)) {
            chattingKey = null;
            return;
        }
        chattingKey = key(sessionId, type);
        clearUnreadCount(sessionId, type);
    }

    // ---------------------------------------------------------------- MsgServiceObserve

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receiveObservers.register(observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        msgStatusObservers.register(observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recentObservers.register(observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        recentDeletedObservers.register(observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        notificationObservers.register(observer, register);
    }

    // ---------------------------------------------------------------- TeamService / TeamServiceObserver

    @Override
    public synchronized InvocationFuture<Team> queryTeam(String teamId) {
        LocalFuture<Team> future = new LocalFuture<>();
        Team t = teams.get(teamId);
        future.finish(t == null ? NOT_FOUND : OK, t);
        return future;
    }

    @Override
    public synchronized Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    @Override
    public synchronized List<TeamMember> queryMemberListBlock(String teamId) {
        List<TeamMember> out = new ArrayList<>();
        LocalTeam t = teams.get(teamId);
        if (t != null) {
            for (String a : t.members.keySet()) {
                out.add(t.member(a));
            }
        }
        return out;
    }

    @Override
    public synchronized InvocationFuture<Void> updateMyTeamNick(String teamId, String nick) {
        LocalFuture<Void> future = new LocalFuture<>();
        LocalTeam t = teams.get(teamId);
        if (account == null) {
            future.finish(NOT_LOGGED_IN, null);
        } else if (t == null || !t.members.containsKey(account)) {
            future.finish(NOT_FOUND, null);
        } else {
            t.members.put(account, nick == null ? "" : nick);
            memberObservers.notify(Collections.singletonList(t.member(account)));
            future.finish(OK, null);
        }
        return future;
    }

    @Override
    public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
        teamObservers.register(observer, register);
    }

    @Override
    public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register) {
        memberObservers.register(observer, register);
    }

    // ---------------------------------------------------------------- UserService / UserServiceObserve

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        return account == null ? null : users.get(account);
    }

    @Override
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        userInfoObservers.register(observer, register);
    }

    // ---------------------------------------------------------------- server side

    /** Sets the name and avatar of an account. */
    public synchronized void serverPutUser(String account, String name, String avatar) {
        LocalUserInfo u = new LocalUserInfo(account, name, avatar);
        users.put(account, u);
        userInfoObservers.notify(Collections.<NimUserInfo>singletonList(u));
    }

    /** Makes or changes a team; its members are the given accounts (the creator among them). */
    public synchronized Team serverPutTeam(String teamId, String name, TeamTypeEnum type, String creator,
                                           List<String> members) {
        LocalTeam t = teams.get(teamId);
        if (t == null) {
            t = new LocalTeam(teamId);
            teams.put(teamId, t);
        }
        t.name = name;
        t.type = type;
        t.creator = creator;
        Map<String, String> old = new HashMap<>(t.members);
        t.members.clear();
        for (String a : members) {
            t.members.put(a, old.containsKey(a) ? old.get(a) : "");
        }
        teamObservers.notify(Collections.<Team>singletonList(t));
        return t;
    }

    /**
     * Delivers a message that another account sent (built with MessageBuilder for the signed-in account's
     * P2P session, or for a team) to the signed-in account: it is stored, handed to the receive observers
     * (its attachment through the app's parser) and counted unread unless its conversation is on screen.
     */
    public synchronized void serverDeliver(String fromAccount, IMMessage sent) {
        if (account == null) {
            return;
        }
        String sessionId = sent.getSessionType() == SessionTypeEnum.P2P ? fromAccount : sent.getSessionId();
        LocalMessage m = new LocalMessage(sessionId, sent.getSessionType(), sent.getMsgType(), sent.getContent(),
                sent.getAttachment());
        m.setFromAccount(fromAccount);
        m.setDirect(MsgDirectionEnum.In);
        boolean onScreen = key(sessionId, sent.getSessionType()).equals(chattingKey);
        m.setStatus(onScreen ? MsgStatusEnum.read : MsgStatusEnum.unread);
        LocalMessage stored = LocalMessage.stored(m);
        append(box(), stored);
        LocalMessage arrived = stored.read(parser);
        receiveObservers.notify(Collections.<IMMessage>singletonList(arrived));
        updateRecent(arrived, true);
    }

    /** Delivers a custom notification (such as "typing") to the signed-in account. */
    public void serverNotify(CustomNotification notification) {
        notificationObservers.notify(notification);
    }
}
