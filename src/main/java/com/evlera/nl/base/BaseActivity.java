/*
 * Base for the app's Activities. onCreate sets mContext and mIntent, registers the Activity with
 * AppManager, then runs befInit, sets the layout from getContentView, binds ButterKnife views and
 * calls init, which runs initWidget and then initData. Subclasses fill in these hooks and can
 * count on mIntent and bound views in both init methods. It also gives a lazily created
 * DataKeeper, toasts and a status-bar colour helper.
 */
package com.evlera.nl.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evlera.nl.R;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.core.util.ToastUtil;
import com.hyhjs.highlibs.activity.AbsBaseActivity;

/**
 * Activity 基类：设置布局、绑定视图，依次调用 befInit、initWidget、initData。
 */
public abstract class BaseActivity extends AbsBaseActivity {

    /**
     * The Activity itself, kept for subclasses that need a Context or Activity.
     */
    protected Activity mContext;
    protected Intent mIntent;
    /**
     * Created on first use by getDataKeeper.
     */
    private DataKeeper mDataKeeper;

    /**
     * 布局id
     */
    protected abstract int getContentView();

    /**
     * 初始化控件
     */
    protected abstract void initWidget();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 设置布局之前调用
     */
    protected void befInit() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mIntent = getIntent();
        // Registers before any subclass code runs, so AppManager.finishAllActivity also reaches an
        // Activity still starting up.
        AppManager.getAppManager().addActivity(this);
        // Runs before setContentView, for work that must happen before the layout is set.
        befInit();
        setContentView(getContentView());
        // Binds after setContentView, because the annotated views exist only once the layout is
        // inflated.
        ButterKnife.bind(this);
        // The first child of android.R.id.content is the root of the layout from getContentView.
        init(savedInstanceState, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * 布局设置并绑定后调用：初始化控件和数据
     */
    protected void init(Bundle savedInstanceState, View contentView) {
        // initWidget comes first so initData can use the widgets. Overriding init changes this
        // order for a subclass.
        initWidget();
        initData();
    }

    /**
     * 布局里的 fragment
     */
    public Fragment findFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds views and leaves AppManager's stack, undoing what onCreate did.
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }

    public Context getContext() {
        return this;
    }

    /**
     * 本地存储
     */
    public DataKeeper getDataKeeper() {
        if (mDataKeeper == null) {
            // Uses the "aiduren" store, the same one BaseFragment and BaseApplication.getUserBean
            // use, so all of them read the same saved values.
            mDataKeeper = new DataKeeper(this, "aiduren", new Base64Cipher());
        }
        return mDataKeeper;
    }

    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * 状态栏使用标题栏的颜色
     */
    protected void setStatusColor() {
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorActionBarRed));
        }
    }
}
