/*
 * Chat screen for a one-to-one session. It hosts a MessageFragment built from the launching
 * intent's extras and keeps the title bar showing the peer's name, online state or a typing hint.
 * befInit registers user-info, custom-notification, friend-data and online-state observers, and
 * each of them ends in setText_title, which skips empty text and remembers the last title shown.
 * onDestroy removes the same observers. isResume is set in onResume and cleared in onStop, and it
 * gates the typing hint. initData also asks the server for the peer's nickname.
 */
package com.evlera.nl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.OnlineStateChangeListener;
import com.netease.nim.uikit.cache.FriendDataCache;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nim.uikit.uinfo.UserInfoObservable;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.evlera.nl.R;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.util.LogHelper;
import com.yanzhenjie.nohttp.Logger;

import java.util.List;
import java.util.Set;

/**
 * P2P聊天界面
 */
public class NewP2PMessageActivity extends AiDuMessageActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.button_title_right)
    ImageButton button_title_right;
    /**
     * 跳转
     * @param context 上下文
     * @param sessionId id
     * @param customization 接口
     * @param anchor 消息
     */
    public static void start(Context context, String sessionId, SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent();
        // fragment() later hands these extras whole to the MessageFragment as its arguments, so
        // these key names are what the fragment receives.
        intent.putExtra("account", sessionId);
        intent.putExtra("customization", customization);
        // The anchor message is optional; when it is null no anchor extra is added at all.
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, NewP2PMessageActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an instance of this activity already on the
        // stack and clears the activities above it, instead of opening a second chat screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same as the four-argument start, but also passes tack_title; initData lets it override the
     * cached name when it is non-empty.
     */
    public static void start(Context context, String tack_title, String sessionId, SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("tack_title", tack_title);
        intent.putExtra("account", sessionId);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, NewP2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Created lazily once and then reused, so the exact instance that was registered can be
     * unregistered later.
     */
    private UserInfoObservable.UserInfoObserver uinfoObserver;
    /**
     * True between onResume and onStop; showCommandMessage ignores notifications while this is
     * false.
     */
    private boolean isResume = false;
    /**
     * The last non-empty title shown; the typing hint restores the title bar to this value.
     */
    private String title;

    @Override
    protected void befInit() {
        super.befInit();
        // Shows the cached display name first. When online state is enabled, displayOnlineState
        // then replaces it with the state text; because setText_title skips empty strings, empty
        // state text leaves the name in place.
        requestBuddyInfo();
        displayOnlineState();
        registerObservers(true);
        registerOnlineStateChangeListener(true);
    }

    @Override
    protected int getContentView() {
        return R.layout.new_message_activity;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        button_title_right.setImageResource(R.mipmap.gengduo);
        button_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OtherInfoActivity.class);
                // Integer.parseInt throws NumberFormatException for a non-numeric session id, so
                // opening the profile requires numeric account ids.
                intent.putExtra("id", Integer.parseInt(sessionId));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        //设置标题
        setText_title(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        // A non-empty tack_title from the second start overload replaces the cached name; getInfo
        // may later replace both with the nickname from the server.
        String tack_title = getIntent().getStringExtra("tack_title");
        if (!TextUtils.isEmpty(tack_title)) {
            setText_title(tack_title);
        }
        getInfo();

    }

    @Override @OnClick({R.id.button_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left :
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same boolean-driven methods used in befInit are called with false, so each
        // registration has a matching removal.
        registerObservers(false);
        registerOnlineStateChangeListener(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResume = false;

    }

    private void requestBuddyInfo() {
        setText_title(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
    }

    private void registerObservers(boolean register) {
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }

        // One register flag both adds and removes the notification and friend-data observers, so
        // this single method serves both setup and teardown.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);

        FriendDataCache.getInstance().registerFriendDataChangedObserver(friendDataChangedObserver, register);
    }

    private void setText_title(String title) {
        Logger.d("title" + title);
        // Null or empty text is ignored, so a missing name or empty state text never blanks the
        // title bar or overwrites the stored title.
        if (!StringUtil.isEmpty(title)) {
            this.title = title;
            text_title.setText(title);
        }
    }

    /**
     * 在线状态
     */
    private void registerOnlineStateChangeListener(boolean register) {
        // When the UI kit has online state turned off, neither adding nor removing happens, which
        // keeps the two calls symmetric.
        if (!NimUIKit.enableOnlineState()) {
            return;
        }

        if (register) {
            NimUIKit.addOnlineStateChangeListeners(onlineStateChangeListener);
        } else {
            NimUIKit.removeOnlineStateChangeListeners(onlineStateChangeListener);
        }
    }

    private void displayOnlineState() {
        if (!NimUIKit.enableOnlineState()) {
            return;
        }

        // The detail text for this account replaces the title text rather than being appended to
        // it.
        String detailContent = NimUIKit.getOnlineStateContentProvider().getDetailDisplay(sessionId);
        setText_title(detailContent);

    }

    /**
     * 好友关系变化通知
     */
    FriendDataCache.FriendDataChangedObserver friendDataChangedObserver = new FriendDataCache.FriendDataChangedObserver() {

        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            // Every friend or blacklist change re-reads this session's display name, whatever
            // accounts are in the list.
            setText_title(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            setText_title(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            setText_title(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            setText_title(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }
    };

    OnlineStateChangeListener onlineStateChangeListener = new OnlineStateChangeListener() {
        // Only a change set that contains this session's account refreshes the title.
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新标题
            if (accounts.contains(sessionId)) {
                displayOnlineState();
            }
        }
    };

    Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Notifications from other sessions, or from sessions that are not P2P, are dropped
            // before any title change.
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    private void registerUserInfoObserver() {
        // The observer is built only on the first registration; later registrations reuse it.
        if (uinfoObserver == null) {
            uinfoObserver = new UserInfoObservable.UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    if (accounts.contains(sessionId)) {
                        requestBuddyInfo();
                    }
                }
            };
        }
        UserInfoHelper.registerObserver(uinfoObserver);
    }

    private void unregisterUserInfoObserver() {
        // Does nothing if no observer was ever registered.
        if (uinfoObserver != null) {
            UserInfoHelper.unregisterObserver(uinfoObserver);
        }
    }

    /**
     * The fragment reads this through the callback set in fragment() each time it asks, so
     * changing the field takes effect without rebuilding the fragment.
     */
    boolean isAllowSendMessage = true;

    protected void showCommandMessage(CustomNotification message) {
        // Skipped outside the onResume to onStop window, so no hint is drawn on a screen that is
        // not showing.
        if (!isResume) {
            return;
        }
        String content = message.getContent();
        try {
            // The content is parsed as a JSON object. getIntValue returns 0 when id is missing, so
            // only id 1 shows the hint and any other value restores the title. For example,
            // {"id":1} shows the hint for 3000 ms; content that is not JSON falls to the catch
            // block.
            JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("id");
            if (id == 1) {
                text_title.setText("对方正在输入...");
                // The delayed restore reads title when it runs, so a title changed within the 3
                // seconds is the one shown afterwards. Repeated hints each post their own restore.
                text_title.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        text_title.setText(title);
                    }
                }, 3000);
            } else {
                text_title.setText(title);
            }
        } catch (Exception e1) {
            // 如果解析错误，说明是其他端发来的不是json格式的
            text_title.setText(title);
        }
    }

    /**
     * 更新用户信息
     */
    private void getInfo() {
        // Requires a User stored under "user" in the data keeper with at least one result;
        // otherwise this throws before any request is made.
        User user = (User) getDataKeeper().get("user");
        final User.ResultBean userBean = user.getResult().get(0);
        // Posts a JSON body holding the peer id being queried and the current user's id, with
        // setQueue(true) so it goes through the request queue.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/userService/queryUserInfo")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("queryUserId", sessionId)
                .addEntityParameter("userId", userBean.getId())
                .transitionToRequest()
                .builder(User.class, new OnIsRequestListener<User>() {
                    @Override
                    public void onNext(User user) {
                        LogHelper.e("TS", "请求结果为：" + new Gson().toJson(user));
                        // Code "0" is treated as success. The first result's nickname then becomes
                        // the title, unless the session is the logged-in user's own account.
                        if ("0".equals(user.getCode())) {
                            User.ResultBean resultBean = user.getResult().get(0);
                            boolean accountFlag = !NimUIKit.getAccount().equals(sessionId);
                            if (accountFlag) {
                                setText_title(resultBean.getNickName());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).requestRxNoHttp();

    }

    @Override
    protected MessageFragment fragment() {
        // The launch extras (account, customization, optional anchor and tack_title) become the
        // fragment arguments, with type set to P2P.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        // The fragment asks this callback whether sending is allowed, and it answers with the
        // current isAllowSendMessage.
        fragment.setInterface(new MessageFragment.I_IsAllowSendMessage() {
            @Override
            public boolean isAllowSendMessage() {
                return isAllowSendMessage;
            }
        });
        return fragment;
    }
}
