/*
 * Static entry point for starting money transfers in chat sessions, built on the NIM SDK. init
 * must run first: it stores the context, marks the client enabled and registers observers for
 * online status and user-info updates. Each public launcher first calls checkValid, which reloads
 * the self profile from NimUserInfoCache for the current DemoCache account. It stops the launcher
 * when init was never called or no profile is cached. startOpenTransferDialog wraps the caller's
 * NIMOpenTransferCallback in an AdTransferCallBack and, for one-to-one sessions, passes the self
 * account, name and avatar to TransferDetailActivity.
 */
package com.evlera.nl.transfer;

import android.app.Activity;
import android.content.Context;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.evlera.nl.activity.TransferDetailActivity;
import com.evlera.nl.base.DemoCache;
import com.evlera.nl.redpacket.OnRedPackedStateCallBack;

import java.util.List;

public class NIMTransferPacketClient {

    /**
     * Profile of the logged-in account, overwritten by checkValid on each launcher call and by the
     * user-info observer when that account's profile changes.
     */
    private static NimUserInfo selfInfo;
    /**
     * Context captured in init; transfers are started with it rather than with the Activity passed
     * to the launchers.
     */
    private static Context mContext;
    private static boolean init = false;


    private static Observer<StatusCode> observer = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode status) {
            if (status == StatusCode.LOGINED) {
            }
        }
    };

    private static  Observer<List<NimUserInfo>> userInfoUpdateObserver = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo>infoList) {
            // Takes only the first profile in the batch whose account matches the current
            // DemoCache account, then stops scanning.
            for (NimUserInfo info : infoList) {
                if (!info.getAccount().equals(DemoCache.getAccount())) {
                    continue;
                }
                selfInfo = info;
                updateMyInfo();
                break;
            }
        }
    };

    public static void init(Context context) {
        init = true;
        mContext = context;
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(observer, true);
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver,true);
    }

    public static boolean isEnable() {
        return init;
    }

    private static boolean checkValid() {
        if (!init) return false;
        String myAccount = DemoCache.getAccount();
        selfInfo = NimUserInfoCache.getInstance().getUserInfo(myAccount);
        return selfInfo != null;
    }

    // 钱包
    public static void startWalletActivity(Activity activity) {
        if (!checkValid()) return;
    }

    // 打开转账
    public static void startOpenTransferDialog(int priceType, Activity activity, SessionTypeEnum sessionType,
                                            final String briberyId, final NIMOpenTransferCallback cb, String emoData, OnRedPackedStateCallBack stateCallBack) {
        if (!checkValid()) {
            return;
        }
        // Turns the integer result into a boolean for cb: value 0 reports success, any other value
        // reports failure, always with the self account and the same briberyId.
        AdTransferCallBack callBack = new AdTransferCallBack() {

            @Override
            public void grabTransferResult(int value) {
                cb.sendMessage(selfInfo.getAccount(), briberyId, value == 0);
            }
        };
        // Only P2P sessions start a transfer; other session types return without opening anything.
        if (sessionType == SessionTypeEnum.P2P) {
            TransferDetailActivity.startTransfer(priceType, mContext, briberyId, selfInfo.getAccount(),
                    selfInfo.getName(), selfInfo.getAvatar(), callBack, stateCallBack);
        }
    }

    public static void startRpDetailActivity(Activity activity, String packetId) {
        if (!checkValid()) {
            return;
        }
    }

    public static void updateMyInfo() {
        if (!init) return;
        if(selfInfo==null){
            return;
        }
    }
}
