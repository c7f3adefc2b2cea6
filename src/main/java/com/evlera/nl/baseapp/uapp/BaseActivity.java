/*
 * Base for screens: onCreate registers the activity in a shared list and with AppManager, sets the
 * layout from getLayoutID, binds ButterKnife, then passes the layout's root view to init.
 * onDestroy unbinds and removes both registrations. finishActivities closes every registered
 * activity whose getTag matches; the default tag is the simple class name, so subclasses can
 * override getTag to close several classes as one group.
 */
package com.evlera.nl.baseapp.uapp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evlera.nl.base.AppManager;
import com.hyhjs.highlibs.activity.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 基类：getLayoutID 给布局，绑定视图后调用 init；按 getTag 标记，可用 finishActivities 成组关闭。
 */
public abstract class BaseActivity extends AbsBaseActivity {

    private static final List<BaseActivity> sActivities = new ArrayList<>();

    /**
     * 布局id
     */
    protected abstract int getLayoutID();

    /**
     * 初始化
     */
    protected abstract void init(Bundle savedInstanceState, View contentView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivities.add(this);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutID());
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Binding follows setContentView so the views exist, and init comes after so the bound
        // fields are already set.
        ButterKnife.bind(this);
        init(savedInstanceState, contentView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        sActivities.remove(this);
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * 标记，finishActivities 按它关闭
     */
    protected String getTag() {
        return getClass().getSimpleName();
    }

    public Context getContext() {
        return this;
    }

    public Fragment findFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    public void showDialog(DialogFragment dialog, String tag) {
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * 关闭所有标记为 tag 的页面（可在子线程调用）
     */
    public void finishActivities(final String tag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Scans a copy on the main thread, where the list is also changed, so the loop is
                // not disturbed. For example, two open screens of one class share its simple name
                // as tag, and both close.
                for (BaseActivity activity : new ArrayList<>(sActivities)) {
                    if (tag != null && tag.equals(activity.getTag()) && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        });
    }
}
