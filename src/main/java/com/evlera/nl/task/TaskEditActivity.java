/*
 * Shows one task's details under a title bar and can switch the task into editing when the caller
 * allows it. startForResult puts the edit flag and the task into the intent. init reads them back,
 * then sets the title bar's right text to 编辑 or hides it, and hands the task to the embedded
 * TaskEditFragmen. Tapping the right text turns on the fragment's edit mode and hides the button
 * again.
 */
package com.evlera.nl.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.baseapp.components.TitleFragment;
import com.evlera.nl.baseapp.uapp.BaseActivity;
import com.evlera.nl.util.LogHelper;

import java.io.Serializable;

/**
 * 编辑和详情共用
 */
public class TaskEditActivity extends BaseActivity {
    private static final String TAG = TaskEditActivity.class.getSimpleName();
    private TitleFragment titleFragment;

    private TaskEditFragmen taskEditFragmen;
    private boolean isEdited=false;
    /**
     * 1 (TYPE_edit_true) allows editing. Any other value, including the default 0 when the extra
     * is absent, keeps the screen read-only.
     */
    private int isCanEdit =0;
private TaskBean.ResultBean resultBean;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_task_edit;
    }
    public static final int TYPE_edit_false=0;
    public static final int TYPE_edit_true=1;
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        isCanEdit = getIntent().getIntExtra("isCanEdit",0);
        Serializable serializable = getIntent().getSerializableExtra("resultBean");
        if (serializable==null){
            this.finish();
        }
        resultBean = (TaskBean.ResultBean) serializable;

        titleFragment = (TitleFragment) findFragmentById(R.id.title_fragment);
        titleFragment.setTitle("详情");
        //如果能修改就设置文字，不能编辑则设置隐藏
        if (isCanEdit==1) {
            titleFragment.setRightTitle("编辑");
        }else {
            titleFragment.setRightInVisible(false);
        }
        taskEditFragmen = (TaskEditFragmen) findFragmentById(R.id.taskEdit_fragment);
        taskEditFragmen.setData(resultBean,isCanEdit==1);
    }

    @OnClick(R.id.components_title_titlefragment_imageview_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.components_title_titlefragment_textview_righttext)
    public void clickPublish() {
        // Does nothing in read-only mode, where init has already hidden the right text.
        if (isCanEdit==1) {
            isEdited = true;
            taskEditFragmen.setCanEdit(isEdited);
            isHideRight(isEdited);
        }
    }

    /**
     * true hides the right text and false restores the 编辑 label. clickPublish only ever passes
     * true.
     */
    public void isHideRight(boolean ishide){
        LogHelper.e(TAG, "是否隐藏编辑按钮" + ishide);
        if (ishide){
            titleFragment.setRightInVisible(false);
        }else {
            titleFragment.setRightTitle("编辑");
        }
    }
    /**
     * type becomes the isCanEdit extra, and revisemytask is the request code the caller's
     * onActivityResult receives.
     */
    public static void startForResult(BaseActivity activity, int type, TaskBean.ResultBean resultBean, int revisemytask) {
     Intent intent = new Intent(activity,TaskEditActivity.class);
      intent.putExtra("isCanEdit",type);
      intent.putExtra("resultBean",resultBean);
        activity.startActivityForResult(intent,revisemytask);
    }
}
