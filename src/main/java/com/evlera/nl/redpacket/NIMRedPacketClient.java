/*
 * Opens the right red packet screen when the user taps a packet in a NIM chat. init registers two
 * NIM observers, stores the context in a static field and starts RpOpenedMessageFilter. It must
 * run first, because each public action goes through checkValid, which needs init set and the
 * current user's NimUserInfo in NimUserInfoCache. startOpenRpDialog then posts a status request
 * for the packet, to a team endpoint or a one-to-one endpoint, and the response code picks a
 * detail screen or an open dialog. Status codes go to the caller's OnRedPackedStateCallBack, and
 * grab results come back through an AdRpCallBack that calls NIMOpenRpCallback.sendMessage.
 */
package com.evlera.nl.redpacket;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.evlera.nl.activity.RPDetailActivity;
import com.evlera.nl.activity.RPOpenActivity;
import com.evlera.nl.activity.TeamRPDetailActivity;
import com.evlera.nl.activity.TeamRPOpenActivity;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.base.DemoCache;
import com.evlera.nl.bean.OpenRedPacket;
import com.evlera.nl.bean.TeamOpenRedPacket;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.ILog;

import java.util.List;

public class NIMRedPacketClient {
    /**
     * Set by init and used for every toast and activity start below; it stays null until init
     * runs.
     */
    private static Context mContext;

    private static Observer<StatusCode> observer = new Observer<StatusCode>() {

        @Override
        public void onEvent(StatusCode statusCode) {
            if (statusCode == StatusCode.LOGINED) {
            }
        }
    };

    /**
     * Current user's NIM profile, refreshed by checkValid on each public call and by
     * userInfoUpdateObserver, and read for the account, name and avatar passed to the detail
     * screens.
     */
    private static NimUserInfo selfInfo;

    /**
     * Scans each batch of updated profiles and keeps the one whose account equals
     * DemoCache.getAccount(); the break stops at the first match, so a later duplicate in the same
     * batch is ignored.
     */
    private static Observer<List<NimUserInfo>> userInfoUpdateObserver = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> userInfoList) {
            for (NimUserInfo userInfo : userInfoList) {
                if (userInfo.getAccount().equals(DemoCache.getAccount())) {
                    selfInfo = userInfo;
                    updateMyInfo();
                    break;
                }
            }
        }
    };

    /**
     * Set by init and not cleared anywhere here; isEnable reports it.
     */
    private static boolean init = false;

    /**
     * 初始化红包模块
     */
    public static void init(Context context) {
        init = true;
        mContext = context;
        // The true argument registers each observer with NIM; false would unregister it, and
        // nothing here does that.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(observer, true);
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, true);
        RpOpenedMessageFilter.startFilter();
    }

    public static boolean isEnable() {
        return init;
    }

    /**
     * 在用户资料变化时调用
     */
    public static void updateMyInfo() {
        if (init) {
            if (selfInfo != null) {
            }
        }
    }

    /**
     * 判断模块已初始化且能取到当前用户资料
     */
    private static boolean checkValid() {
        // The assignment inside the expression reloads selfInfo from NimUserInfoCache on every
        // call, but only when init is true, because && short-circuits; if the cache has no entry
        // for the current account, selfInfo becomes null and the calling method does nothing.
        return init && (selfInfo = NimUserInfoCache.getInstance().getUserInfo(DemoCache.getAccount())) != null;
    }

    /**
     * @param activity
     *         上下文
     */
    public static void startWalletActivity(Activity activity) {
        if (checkValid()) {
        }
    }

    /**
     * @param activity
     *         上下文
     * @param sessionTypeEnum
     *         会话类型
     * @param briberyId
     *         红包id
     * @param cb
     *         消息中传入的参数
     */
    public static void startOpenRpDialog(final Activity activity, SessionTypeEnum
            sessionTypeEnum, String briberyId, final NIMOpenRpCallback cb, String content, final OnRedPackedStateCallBack stateCallBack) {
        if (checkValid()) {

            // Maps the grab result to the boolean sendMessage expects: 0 gives true, any other
            // value, such as 1 or -1, gives false; selfInfo is read when the callback fires, not
            // when it is built.
            AdRpCallBack callBack = new AdRpCallBack() {
                @Override
                public void grabRpResult(int grabResult) {
                    cb.sendMessage(selfInfo.getAccount(), briberyId, grabResult == 0);
                }
            };

            // Only Team and P2P sessions are handled; any other session type makes this call a
            // no-op.
            if (sessionTypeEnum == SessionTypeEnum.Team) {
                getTeamDetail(briberyId, callBack, stateCallBack);
            } else if (sessionTypeEnum == SessionTypeEnum.P2P) {
                //DemoCache.getAccount()  当前登入人
                if (DemoCache.getAccount().equals(cb.getSendUserAccount())) {   //自己发的红包
                    // Whether the current user sent the packet sets isSelfRP: the sender goes
                    // straight to the detail screen, anyone else goes through the status code
                    // handling in getDetail.
                    ILog.d("查看红包详情  briberyId=" + briberyId + ", cb.getSendUserAccount()=" + cb.getSendUserAccount() + ",content=" + content);
                    getDetail(true, briberyId, cb.getSendUserAccount(), callBack, content, stateCallBack);
                } else {//他人发的红包
                    getDetail(false, briberyId, cb.getSendUserAccount(), callBack, content, stateCallBack);
                }
            }
        }
    }

    /**
     * 获得红包详情
     */
    private static void getDetail(final boolean isSelfRP, final String packetId, final String account, final AdRpCallBack callBack, final String content, final OnRedPackedStateCallBack stateCallBack) {
        // The packet id is sent as a JSON integer, so Integer.valueOf throws NumberFormatException
        // for a non-numeric packetId before any request goes out.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.api.example/nl_service/scUserService/queryRedPacketStatus")
                .setQueue(true)
                .requestJsonObjectEntity().addEntityParameter("id", Integer.valueOf(packetId))
                .transitionToRequest().builder(OpenRedPacket.class, new OnIsRequestListener<OpenRedPacket>() {
            @Override
            public void onNext(final OpenRedPacket response) {
                ILog.d("获得红包信息： " + response.toString());
                // For the sender, every response code leads to RPDetailActivity with the sender's
                // own account, name and avatar; the state callback is handed to that screen
                // instead of being called here.
                if (isSelfRP) {//自己发送的
                    RPDetailActivity.startPacket(response.getResult().get(0).getPayType(), response.getResult().get(0) != null ? response.getResult().get(0).getCha() : null, mContext, packetId, selfInfo.getAccount(), selfInfo.getName(), selfInfo.getAvatar(), callBack, stateCallBack);
                } else {//他人发的红包，自己变为抢红包的人
                    // Code 1 reports state 1 and opens the detail screen from the first result
                    // bean, with no state callback passed on.
                    if ("1".equals(response.getCode())) {
                        stateCallBack.redPackedState(1);
                        OpenRedPacket.ResultBean resultBean = response.getResult().get(0);
                        RPDetailActivity.startPacket(response.getResult().get(0).getPayType(), mContext, resultBean, callBack, null);
                    } else if ("2".equals(response.getCode())) {
                        stateCallBack.redPackedState(2);
                        ToastUtil.showToast(mContext, response.getMsg());
                        // new Handler() binds to the looper of the thread running onNext, so that
                        // thread must have one for the delayed run to happen.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                stateCallBack.redPackedState(2);
                                RPDetailActivity.startPacket(response.getResult().get(0).getPayType(), response.getResult().get(0).getCha(), mContext, packetId, selfInfo.getAccount(), selfInfo.getName(), selfInfo.getAvatar(), callBack, null);
                            }
                        }, 1000);
                    } else {
                        // Any other code opens RPOpenActivity, which gets the sender account, the
                        // message content and both callbacks so it can report the grab and state
                        // itself.
                        RPOpenActivity.startPacket(response.getResult().get(0).getCha(), mContext, packetId, account, callBack, content, stateCallBack);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network or parse error only shows a retry toast; no state is reported.
                ToastUtil.showToast(mContext, "请重试");
            }
        }).requestRxNoHttp();
    }

    /**
     * 获得群红包详情
     */
    private static void getTeamDetail(final String packetId, final AdRpCallBack callBack, final OnRedPackedStateCallBack stateCallBack) {
        // Same status request against the team endpoint; code 0 checks whether the user already
        // took a share, 1 and 2 go to the detail screen, anything else shows the server message.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.api.example/nl_service/scTeamService/queryRedPacketStatus")
                .setQueue(true)
                .requestJsonObjectEntity().addEntityParameter("id", Integer.valueOf(packetId))
                .transitionToRequest().builder(TeamOpenRedPacket.class, new OnIsRequestListener<TeamOpenRedPacket>() {
            @Override
            public void onNext(TeamOpenRedPacket response) {
                if ("0".equals(response.getCode())) {
                    TeamOpenRedPacket.ResultBean teamRedPacket = response.getResult().get(0);
                    // The stored user comes from DataKeeper store "aiduren" under key "user", and
                    // its first result bean supplies the id compared against each dist entry.
                    DataKeeper dataKeeper = new DataKeeper(mContext, "aiduren", new Base64Cipher());
                    final User userr = (User) dataKeeper.get("user");
                    User.ResultBean user = userr.getResult().get(0);
                    boolean isGet = false;
                    // A null or empty dist list leaves isGet false, so the open dialog is shown;
                    // the loop does not stop at a match, which only sets the same flag again.
                    if (teamRedPacket.getDist() != null && teamRedPacket.getDist().size() > 0) {
                        for (TeamOpenRedPacket.ResultBean.DistBean distBean : teamRedPacket.getDist()) {
                            if (distBean.getUserId() == user.getId()) {
                                isGet = true;
                            }
                        }
                    }
                    if (isGet) {
                        //已经点击过该红包显示红包详情
                        stateCallBack.redPackedState(1);
                        TeamRPDetailActivity.startPacket(mContext, teamRedPacket);
                    } else {
                        //未点击过该红包显示红包弹框
                        TeamRPOpenActivity.startPacket(mContext, packetId, callBack, teamRedPacket, stateCallBack);
                    }
                } else if ("1".equals(response.getCode())) {
                    // Code 1 reports state 1 and shows the team detail screen straight away.
                    stateCallBack.redPackedState(1);
                    TeamOpenRedPacket.ResultBean teamRedPacket = response.getResult().get(0);
                    TeamRPDetailActivity.startPacket(mContext, teamRedPacket);
                } else if ("2".equals(response.getCode())) {
                    // Code 2 reports state 2, then fetches the packet again by id together with
                    // the stored user's id, and shows the detail screen only if that second
                    // request returns code 0; any other code or an error gives a retry toast.
                    stateCallBack.redPackedState(2);
                    DataKeeper dataKeeper = new DataKeeper(mContext, "aiduren", new Base64Cipher());
                    final User userr = (User) dataKeeper.get("user");
                    User.ResultBean user = userr.getResult().get(0);
                    RxNoHttpUtils.rxNoHttpRequest()
                            .post()
                            .url("http://www.api.example/nl_service/scTeamService/queryRedPacketById")
                            .setQueue(true)
                            .requestJsonObjectEntity().addEntityParameter("id", Integer.valueOf(packetId))
                            .addEntityParameter("userId", user.getId())
                            .transitionToRequest().builder(TeamOpenRedPacket.class, new OnIsRequestListener<TeamOpenRedPacket>() {
                        @Override
                        public void onNext(TeamOpenRedPacket response) {
                            if ("0".equals(response.getCode())) {
                                TeamOpenRedPacket.ResultBean teamRedPacket = response.getResult().get(0);
                                TeamRPDetailActivity.startPacket(mContext, teamRedPacket);
                            } else {
                                ToastUtil.showToast(mContext, "请重试");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(mContext, "请重试");
                        }
                    }).requestRxNoHttp();
                } else {
                    // Unknown codes show the server message and report no state.
                    ToastUtil.showToast(mContext, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed status request only shows a load-failed toast.
                ToastUtil.showToast(mContext, "加载失败");
            }
        }).requestRxNoHttp();
    }

    public static void startRpDetailActivity(Activity activity, String packetId) {
        if (checkValid()) {
        }
    }
}
