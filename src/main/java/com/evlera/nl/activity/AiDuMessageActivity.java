/*
 * Base for chat screens. onCreate inflates the subclass layout, binds views, runs the hooks
 * befInit, init, initWidget and initData in that order, and only then places the subclass's
 * MessageFragment into its container. The session id is read from the "account" intent extra
 * before any hook runs, so hooks can use it. onActivityResult hands the screen's own results to
 * that fragment, and onDestroy unbinds the views and removes the screen from the app's activity
 * list.
 */
package com.evlera.nl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.evlera.nl.base.AppManager;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.hyhjs.highlibs.activity.AbsBaseActivity;
import com.netease.nim.uikit.session.fragment.MessageFragment;

/**
 * 聊天界面基类：设置布局、绑定视图，依次调用 befInit、init、initWidget、initData，
 * 然后把云信的消息界面（fragment()）放进布局中它的容器里。
 * 会话id（sessionId）取自 "account"。
 */
public abstract class AiDuMessageActivity extends AbsBaseActivity {

    protected Activity mContext;
    /**
     * 对方帐号或群id
     */
    protected String sessionId;
    protected MessageFragment messageFragment;
    private DataKeeper mDataKeeper;

    /**
     * 布局id
     */
    protected abstract int getContentView();

    /**
     * 消息界面
     */
    protected abstract MessageFragment fragment();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 绑定视图之后、初始化之前调用
     */
    protected void befInit() {
    }

    protected void init(Bundle savedInstanceState, View contentView) {
    }

    /**
     * 初始化控件
     */
    protected void initWidget() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered here and removed again in onDestroy.
        AppManager.getAppManager().addActivity(this);
        sessionId = getIntent().getStringExtra("account");
        // The inflated view is kept so it can also be passed to init.
        View contentView = getLayoutInflater().inflate(getContentView(), null);
        setContentView(contentView);
        ButterKnife.bind(this);
        befInit();
        init(savedInstanceState, contentView);
        initWidget();
        initData();
        // fragment() is called after initData, so a subclass can build it from data set there; the
        // id from getContainerId must exist in the inflated layout.
        messageFragment = fragment();
        // commitNow attaches the fragment at once, so messageFragment is in place when onCreate
        // returns.
        getSupportFragmentManager().beginTransaction()
                .replace(messageFragment.getContainerId(), messageFragment)
                .commitNow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * 输入框下的功能按钮用本界面启动其他界面，结果交给消息界面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes whose upper 16 bits are zero are passed on, e.g. 5 goes through while 0x10005
        // gives 1 and is skipped; the null check covers results that arrive before the fragment is
        // set.
        if ((requestCode >> 16) == 0 && messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public MessageFragment getMessageFragment() {
        return messageFragment;
    }

    protected View findView(int resId) {
        return findViewById(resId);
    }

    /**
     * 本地存储
     */
    public DataKeeper getDataKeeper() {
        // Created on first use and reused after that, stored under "aiduren" with a Base64Cipher.
        if (mDataKeeper == null) {
            mDataKeeper = new DataKeeper(this, "aiduren", new Base64Cipher());
        }
        return mDataKeeper;
    }
}
