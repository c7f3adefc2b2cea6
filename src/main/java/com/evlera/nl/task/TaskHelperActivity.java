/*
 * Shows the task helper screen: a title bar titled 任务助手 with a 发布 action on the right. The back
 * image closes the screen, and the right text opens TaskPublishActivity. Callers open the screen
 * through start, which needs only a Context.
 */
package com.evlera.nl.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.baseapp.components.TitleFragment;
import com.evlera.nl.baseapp.uapp.BaseActivity;

/**
 * 任务助手
 */
public class TaskHelperActivity extends BaseActivity {
    @Override
    protected int getLayoutID() {
        return R.layout.activity_task_helper;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        TitleFragment titleFragment = (TitleFragment) findFragmentById(R.id.title_fragment);
        titleFragment.setTitle("任务助手");
        titleFragment.setRightTitle("发布");
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, TaskHelperActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.components_title_titlefragment_imageview_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.components_title_titlefragment_textview_righttext)
    public void clickPublish() {
       // Opens the publish screen on top, leaving this screen in the back stack.
       TaskPublishActivity.start(this);
    }
}
