/*
 * First step of publishing a task. It collects a title and content and checks that both are
 * filled. It then hides its own input block and puts TaskPublishTwoFragment into a child
 * container, passing a ResultBean that holds both values. clickNextStep is called from outside and
 * acts once; later calls return early while step two exists.
 */
package com.evlera.nl.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evlera.nl.R;
import com.evlera.nl.baseapp.uapp.BaseFragment;
import com.evlera.nl.core.util.ToastUtil;

/**
 * 发布任务第一步：标题和内容，点“下一步”后进入第二步（TaskPublishTwoFragment）
 */
public class TaskPublishFragment extends BaseFragment {

    private EditText title;
    private EditText content;
    private View stepOne;
    private TaskPublishTwoFragment taskPublishTwoFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_task_publish;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        stepOne = view.findViewById(R.id.taskPublish_stepOne);
        title = (EditText) view.findViewById(R.id.taskPublish_title);
        content = (EditText) view.findViewById(R.id.taskPublish_content);
    }

    /**
     * 下一步
     */
    public void clickNextStep() {
        // The step-two fragment also serves as the flag for having moved on, so the checks and the
        // transaction run only once.
        if (taskPublishTwoFragment != null) {
            //已经在第二步
            return;
        }
        String titleStr = title.getText().toString().trim();
        if (TextUtils.isEmpty(titleStr)) {
            ToastUtil.showToast(getActivity(), "请输入任务标题");
            return;
        }
        String contentStr = content.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            ToastUtil.showToast(getActivity(), "请输入任务内容");
            return;
        }
        // Only title and content are set here; the bean is handed to step two by reference.
        TaskBean.ResultBean resultBean = new TaskBean.ResultBean();
        resultBean.setTitle(titleStr);
        resultBean.setContent(contentStr);
        taskPublishTwoFragment = new TaskPublishTwoFragment();
        taskPublishTwoFragment.putResultBean(resultBean);
        // Step one is hidden, not removed, so its views and text stay in this fragment.
        stepOne.setVisibility(View.GONE);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.taskPublish_twoContainer, taskPublishTwoFragment)
                .commit();
    }
}
