/*
 * Hosts a task-publishing fragment under a title fragment, closing on the back button and passing
 * the title bar's right-hand button to the publishing fragment.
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

public class TaskPublishActivity extends BaseActivity {
    private TaskPublishFragment taskPublishFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_task_publish;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Both fragments are looked up in init; clickNextStep depends on this lookup having found
        // the publishing fragment.
        taskPublishFragment = (TaskPublishFragment) findFragmentById(R.id.taskPublish_fragment);
        TitleFragment titleFragment = (TitleFragment) findFragmentById(R.id.title_fragment);
        // The title text is left empty, and the right-hand text becomes the next-step label whose
        // click reaches clickNextStep.
        titleFragment.setTitle("");
        titleFragment.setRightTitle("下一步");
    }

    @OnClick({R.id.components_title_titlefragment_imageview_back})
    public void clickBack(){
        finish();
    }

    @OnClick({R.id.components_title_titlefragment_textview_righttext})
    public void clickNextStep(){
        taskPublishFragment.clickNextStep();
    }

    /**
     * Starts the activity with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, TaskPublishActivity.class);
        context.startActivity(starter);
    }
}
