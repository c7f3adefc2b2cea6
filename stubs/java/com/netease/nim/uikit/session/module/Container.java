/* Stand-in for the NetEase IM UI kit's Container: the kit (shipped as source, never as a Maven artifact) and its
 * IM SDK can't be had here. The conversation a screen shows: its activity, peer account or team id, session
 * type, the app's own team id (the "team_id" extra) and the proxy that sends. */
package com.netease.nim.uikit.session.module;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class Container {
    public final Activity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final ModuleProxy proxy;
    public final String teamId;

    public Container(Activity activity, String account, SessionTypeEnum sessionType, ModuleProxy proxy, String teamId) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
        this.teamId = teamId;
    }
}
