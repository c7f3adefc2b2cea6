/*
 * Shows the details of one task and offers a single action button whose label and behavior depend
 * on the current user's relation to the task. `init` reads the task id from the intent and the
 * user id from stored data, then sets up the banner and requests the task from the server. A reply
 * with code "0" is bound into the views, and any other reply or error closes the screen.
 * Publishers and acceptors are sent to edit or progress screens, and an open task can be accepted
 * through a confirm dialog followed by a second request. Edit results return through
 * `onActivityResult` and either close the screen or rebind updated data.
 */
package com.evlera.nl.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evlera.nl.R;
import com.evlera.nl.activity.NewP2PMessageActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.baseapp.components.DefaultDialog;
import com.evlera.nl.baseapp.uapp.BaseActivity;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.session.SessionHelper;
import com.evlera.nl.util.BannerGlideImageLoader;
import com.evlera.nl.util.LogHelper;
import com.youth.banner.Banner;

import java.util.Arrays;

public class TaskDetailsActivity extends BaseActivity {
    private static final String TAG = TaskDetailsActivity.class.getSimpleName();
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.button_title_left)
    TextView buttonTitleLeft;
    @Bind(R.id.time)
    TextView time;

    /**
     * -1 means no task id arrived. In that case nothing is loaded and `resultBean` stays null, so
     * the click handlers do nothing.
     */
    private int taskId = -1;
    private int userId;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.contact)
    TextView contact;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.chat)
    TextView chat;
    @Bind(R.id.dealWith)
    TextView dealWith;
    /**
     * Holds the task last bound to the views. It is null until the first successful load, and the
     * click handlers check that first.
     */
    private TaskBean.ResultBean resultBean;
    private static final int REQUEST_CODE_edit = 20;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_task_details;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The key must match the one written by `start`.
        taskId = getIntent().getIntExtra("taskId", -1);
        Base64Cipher dataCipherHelper = new Base64Cipher();
        DataKeeper dataKeeper = new DataKeeper(getContext(), "aiduren", dataCipherHelper);
        // Requires a stored user with at least one result entry. A missing user or an empty result
        // list throws here.
        User mUser = (User) dataKeeper.get("user");
        userId = mUser.getResult().get(0).getId();
        if (taskId >= 0) {
            initBanner();
            loadData(taskId);
        }
    }

    private void loadData(int taskId) {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/scUserService/queryTaskInfo")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("taskId", String.valueOf(taskId))
                .addEntityParameter("userId", String.valueOf(userId))
                .transitionToRequest()
                .builder(TaskBean.class, new OnIsRequestListener<TaskBean>() {
                    @Override
                    public void onNext(TaskBean response) {
                        LogHelper.e(TAG, "成功的结果为：：" + new Gson().toJson(response));
                        // Takes only the first entry of the result list, which must be non-empty
                        // when the code is "0".
                        if (response.getCode().equals("0")) {
                            resultBean = response.getResult().get(0);
                            bindViewData(resultBean);
                        } else {
                            ToastUtil.showToast(getContext(), response.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogHelper.e(TAG, "失败的结果为：：" + e);
                        ToastUtil.showToast(getContext(), "加载任务详情失败");
                        finish();
                    }
                })
                .requestRxNoHttp();

    }

    @OnClick(R.id.button_title_left)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.chat)
    public void clickChat() {
        if (resultBean != null)
            NewP2PMessageActivity.start(this, String.valueOf(resultBean.getUserId()), SessionHelper.getMyP2pCustomization(), null);
    }

    @OnClick(R.id.dealWith)
    public void clickDealWith() {
        if (resultBean != null) {
            int hirerId = resultBean.getUserId();
            int acceptUserId = resultBean.getAcceptUserId();
            int status = resultBean.getStatus();
            if (hirerId == userId) {//任务发布者是自己
                // For the publisher, status 0 or 1 opens the editor in mode 1, and any other
                // status opens the progress screen.
                if (status != 0 && status != 1) {
                    TaskProcessActivity.start(this, taskId);
                } else {
                    TaskEditActivity.startForResult(this, 1, resultBean, REQUEST_CODE_edit);
                }
            } else {
                if (acceptUserId == userId) {//接受者是自己
                    // For the acceptor, status 0 asks to accept, status 1 opens the editor in mode
                    // 0, and other statuses open the progress screen.
                    if (status == 0) {
                        showReceivingTaskDialog();
                    } else if (status == 1) {
                        TaskEditActivity.startForResult(this, 0, resultBean, REQUEST_CODE_edit);
                    } else {
                        TaskProcessActivity.start(this, taskId);
                    }
                } else if (acceptUserId == 0 && status == 0) {//接受用户id 为0 代表没有用户接受
                    showReceivingTaskDialog();
                } else {//这里代表别人已经接取了任务 或者已经取消的智能查看
                    // A task accepted by someone else, or any other case not matched above, only
                    // logs and does nothing visible.
                    LogHelper.e(TAG, "其他人查看");
                }
            }
        }
    }

    /**
     * 显示接受任务dialog
     */
    private void showReceivingTaskDialog() {
        DefaultDialog defaultDialog = new DefaultDialog("是否确认接取本次任务？\n此步骤不可逆！", "取消", "确认", new DefaultDialog.IDefaultDialogClickListener() {
            @Override
            public void onClickLeftBtn(DefaultDialog defaultDialog) {
                defaultDialog.dismiss();
            }

            @Override
            public void onClickRightBtn(DefaultDialog defaultDialog) {
                defaultDialog.dismiss();
                loadReceivingTaskData();
            }
        });
        // The dialog is shown under the tag "task".
        showDialog(defaultDialog, "task");
    }

    /**
     * 接受任务数据
     */
    private void loadReceivingTaskData() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/scUserService/addMyTaskInfo")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", resultBean.getId())
                .addEntityParameter("acceptUserId", String.valueOf(userId))
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        LogHelper.e(TAG, "成功的结果为：：" + new Gson().toJson(response));
                        ToastUtil.showToast(getContext(), response.getMsg());
                        if (response.getCode().equals("0")) {
                            TaskProcessActivity.start(TaskDetailsActivity.this, taskId);
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogHelper.e(TAG, "失败的结果为：：" + e);
                        ToastUtil.showToast(getContext(), "接取任务失败");
                    }
                })
                .requestRxNoHttp();
    }

    private void bindViewData(TaskBean.ResultBean data) {
        // Does nothing for null data. It is also called again after an edit with the updated bean.
        if (data != null) {
            String imgPathUrl = data.getImgPathUrl();
            // The image field is a comma-separated list, and each piece becomes one banner item.
            // An empty or null value leaves the banner as it was.
            if (!TextUtils.isEmpty(imgPathUrl)) {
                String[] split = imgPathUrl.split(",");
                banner.update(Arrays.asList(split));
            }
            // Concatenating with "" turns non-string values into text, and a null value shows as
            // the word "null".
            title.setText("" + data.getTitle());
            contact.setText(data.getUserNickName() + "：" + data.getTelNum());
            content.setText("" + data.getContent());
            address.setText("" + data.getAddress());
            double priceDouble = data.getPrice();
            // A price of 0 leaves the price view untouched, so it keeps whatever the layout set.
            if (priceDouble != 0) {
                price.setText("酬金：￥" + priceDouble);
            }
            // Start and end dates are joined with no separator between them.
            String timeStr = data.getValidityStartDate() + data.getValidityEndDate();
            time.setText("任务时间" + timeStr);

            // The label logic mirrors `clickDealWith`, so the button text matches the action a
            // click will take.
            if (data.getUserId() == userId) {
                //说明是任务的发布者，显示查看我的任务
                dealWith.setText("查看我的任务");
            } else {
                if (data.getAcceptUserId() == 0) {
                    //说明是没有人接受的任务  显示接取
                    dealWith.setText("接取");
                } else {
                    if (data.getAcceptUserId() == userId) {
                        //接受任务的人是自己
                        int status = data.getStatus();
                        if (status == 1) {
                            dealWith.setText("查看我的任务");
                        } else if (status == 0) {
                            dealWith.setText("接取");
                        } else {
                            dealWith.setText("查看我的任务");
                        }
                    } else {//说明任务已经被其他人接受了
                        // Only this branch disables clicks on the button.
                        dealWith.setClickable(false);
                        dealWith.setText("任务已被接取");
                    }
                }
            }
        }
    }

    private void initBanner() {
        // Must run before `bindViewData` calls `banner.update` with the images.
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new BannerGlideImageLoader());
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (resultCode == REQUEST_CODE_edit) {
                finish();
            } else if (data != null) {
                // A deleted task leaves nothing to show, so the screen closes.
                boolean isdelete = data.getBooleanExtra("isdelete", false);
                if (isdelete) {
                    finish();
                } else {
                    boolean isEdit = data.getBooleanExtra("isEdit", false);
                    // An edited task comes back as a serializable `resultBean` extra and replaces
                    // the held bean, so a later click uses the new data.
                    if (isEdit) {
                        TaskBean.ResultBean bean = (TaskBean.ResultBean) data.getSerializableExtra("resultBean");
                        if (bean != null) {
                            resultBean = bean;
                            bindViewData(resultBean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Launches this screen with the task id under the key `init` reads. A negative id leaves the
     * screen empty.
     */
    public static void start(Context context, int id) {
        Intent starter = new Intent(context, TaskDetailsActivity.class);
        starter.putExtra("taskId", id);
        context.startActivity(starter);
    }
}
