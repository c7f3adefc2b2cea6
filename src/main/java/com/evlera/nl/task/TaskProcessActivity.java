/*
 * Shows one task's details and a four-step progress track to the user who accepted it, filling
 * both from a server query. init reads the task id from the launching intent, which start fills,
 * and the current user's id from a stored User. It then sets up pull-to-refresh and the banner
 * before the first loadData. Each successful response goes through bindViewData, which fills the
 * text views and maps the task status to one of six step layouts. It does this only when the user
 * accepted a task posted by someone else. The layouts call the four setTask...Select methods with
 * the TYPE constants, and some also set the sure button's text, color and clickability.
 */
package com.evlera.nl.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.evlera.nl.R;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.baseapp.uapp.BaseActivity;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.BannerGlideImageLoader;
import com.evlera.nl.util.LogHelper;
import com.youth.banner.Banner;

import java.util.Arrays;

public class TaskProcessActivity extends BaseActivity {
    /**
     * Tag for the LogHelper calls that print each response and the banner image list.
     */
    private static final String TAG = TaskProcessActivity.class.getSimpleName();
    /**
     * Gray and orange strings, parsed once in init into colorGray and colorOrange.
     */
    private static final String COLOR_unNormol = "#FFC4C4C4";
    private static final String COLOR_normol = "#FFFD5E41";
    /**
     * The three step states; each setTask...Select method accepts only these three values and
     * throws on any other.
     */
    private static final int TYPE_unStart = 10;
    private static final int TYPE_doing = 11;
    private static final int TYPE_completed = 12;
    /**
     * Id of the current user, set in init; it is sent with every query and compared with the
     * task's userId and acceptUserId.
     */
    private int userId;
    /*###################################    banner start  ###########################################*/
    @Bind(R.id.banner)
    com.youth.banner.Banner banner;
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
    @Bind(R.id.time)
    TextView time;
    /*#################################    banner end  ############################################*/
    /*###################################    task start  ###########################################*/
    @Bind(R.id.taskStart)
    ImageView taskStart;
    @Bind(R.id.taskStartLine2)
    View taskStartLine2;
    @Bind(R.id.taskStartText1)
    TextView taskStartText1;
    @Bind(R.id.taskStartText2)
    TextView taskStartText2;

    @Bind(R.id.taskDoingLine1)
    View taskDoingLine1;
    @Bind(R.id.taskDoing)
    ImageView taskDoing;
    @Bind(R.id.taskDoingLine2)
    View taskDoingLine2;
    @Bind(R.id.taskDoingText1)
    TextView taskDoingText1;
    @Bind(R.id.taskDoingText2)
    TextView taskDoingText2;

    @Bind(R.id.taskSureLine1)
    View taskSureLine1;
    @Bind(R.id.taskSure)
    ImageView taskSure;
    @Bind(R.id.taskSureLine2)
    View taskSureLine2;
    @Bind(R.id.taskSureText1)
    TextView taskSureText1;
    @Bind(R.id.taskSureText2)
    TextView taskSureText2;

    @Bind(R.id.taskAssessLine1)
    View taskAssessLine1;
    @Bind(R.id.taskAssess)
    ImageView taskAssess;
    @Bind(R.id.taskAssessText1)
    TextView taskAssessText1;
    @Bind(R.id.taskAssessText2)
    TextView taskAssessText2;
    /*#################################    task end  ############################################*/
    @Bind(R.id.sure)
    TextView sure;
    @Bind(R.id.refreshlayout)
    MaterialRefreshLayout refreshlayout;
    /**
     * Task id from the intent, reused by every pull-to-refresh.
     */
    private int taskId;
    /**
     * First result of the last successful response; it is overwritten on each refresh.
     */
    private TaskBean.ResultBean resultBean;
    /**
     * Parsed colors, set in init before any response can reach the setTask...Select methods that
     * read them.
     */
    private int colorGray;
    private int colorOrange;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_task_process;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        taskId = getIntent().getIntExtra("taskId", 0);
        // The result is cast and dereferenced on the next line, so a User must already be stored
        // under this key before the activity opens.
        User user = (User) new DataKeeper(getContext(), "aiduren", new Base64Cipher()).get("user");
        // Takes the id from the first entry of the stored user's result.
        userId = user.getResult().get(0).getId();
        colorGray = Color.parseColor(COLOR_unNormol);
        colorOrange = Color.parseColor(COLOR_normol);
        // The refresh listener and banner are configured before the first request, so a fast
        // response finds them ready.
        initView();
        loadData(taskId);
    }

    private void initView() {

        // Only pull-to-refresh is enabled; a pull reloads the same taskId.
        refreshlayout.setLoadMore(false);
        refreshlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadData(taskId);
            }
        });

        initBanner();
    }

    private void initBanner() {
        //设置样式（圆形指示器）
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new BannerGlideImageLoader());
        //设置是否为自动轮播，默认是“是”。
        banner.isAutoPlay(true);
        //设置轮播间隔时间
        banner.setDelayTime(5000);
        //设置指示器的位置（居中）
        banner.setIndicatorGravity(6);
        // The banner starts with no images; bindViewData supplies them later through
        // banner.update.
        banner.start();
    }


    /**
     * Posts taskId and userId as string fields of a JSON body. Either callback ends the refresh
     * indicator, so a pull never leaves it spinning once the request completes.
     */
    private void loadData(int taskId) {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/scUserService/queryTaskInfo")
                .setQueue(true)
                .requestJsonObjectEntity()//只限请求体
                .addEntityParameter("taskId", String.valueOf(taskId))
                .addEntityParameter("userId", String.valueOf(userId))
                .transitionToRequest()
                .builder(TaskBean.class, new OnIsRequestListener<TaskBean>() {
                    @Override
                    public void onNext(TaskBean response) {
                        refreshlayout.finishRefresh();
                        LogHelper.e(TAG, "成功的结果为：：" + new Gson().toJson(response));
                        // code is compared as the string "0"; any other code shows the server's
                        // message and closes the activity, so a failing refresh also closes the
                        // screen.
                        if (response.getCode().equals("0")) {
                            //成功
                            resultBean = response.getResult().get(0);
                            bindViewData(resultBean);
                        } else {
                            ToastUtil.showToast(getContext(), response.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the views keep whatever a previous load put in them, and no
                        // message is shown.
                        refreshlayout.finishRefresh();
                    }
                }).requestRxNoHttp();
    }

    private void bindViewData(TaskBean.ResultBean data) {
        // A null result leaves every view as it was.
        if (data != null) {

            /*-----------------------------  设置banner 图  start-------------------*/

            String imgPathUrl = data.getImgPathUrl();
            if (!TextUtils.isEmpty(imgPathUrl)) {
                // The field holds comma-separated image URLs; "a.jpg,b.jpg" gives two banner
                // pages, and "a.jpg," gives one, since split drops trailing empty strings. An
                // empty or null field keeps the previous images.
                String[] split = imgPathUrl.split(",");
                LogHelper.e(TAG, "图片地址为：" + new Gson().toJson(split));
                banner.update(Arrays.asList(split));
            }
            /*-----------------------------  设置banner 图  end-------------------*/

            /*-----------------------------  设置内容   start-------------------*/
            title.setText("" + data.getTitle());
            // Shows the poster's nickname and phone number joined by a full-width colon.
            contact.setText(data.getUserNickName() + "：" + data.getTelNum());
            content.setText("" + data.getContent());
            address.setText("" + data.getAddress());
            double priceDouble = data.getPrice();
            // A zero price leaves the price view unchanged. 25.5 shows as ￥25.5, and 30 shows as
            // ￥30.0, because a double always prints a decimal part.
            if (priceDouble != 0) {
                price.setText("酬金：￥" + priceDouble);
            }

            // The start and end dates are joined with nothing between them.
            String timeStr = data.getValidityStartDate() + data.getValidityEndDate();
            time.setText("任务时间" + timeStr);
            /*-----------------------------  设置内容   end-------------------*/

            /*-----------------------------  设置任务当前状态   start-------------------*/

            //该任务不是我发的，且是我接的
            if (data.getUserId() != userId && data.getAcceptUserId() != 0 && data.getAcceptUserId() == userId) {
                int status = data.getStatus();
                // A status outside 0 to 5 changes nothing. For example, 3 calls jinXingZhong,
                // which completes step one, marks step two in progress and enables the button.
                switch (status) {
                    case 0:
                        //未接单
                        //正常情况不可能出现
                        weiJieShu();
                        break;
                    case 1:
                        //任务已取消
                        yiJieShu();
                        break;
                    case 2:
                        //未开始
                        daiKaiShi();
                        break;
                    case 3:
                        //进行中
                        jinXingZhong();
                        break;
                    case 4:
                        //已完成
                        yiWanCheng();
                        break;
                    case 5:
                        //待确定
                        daiQueRen();
                        break;
                }
            }
            /*-----------------------------  设置任务当前状态   end-------------------*/
        }

    }

    /**
     * The first three steps are completed and the last is in progress. The sure button is not
     * touched, so it keeps the state from an earlier bind or from the layout.
     */
    private void daiQueRen() {
        setTaskStartSelect(TYPE_completed);
        setTaskDoingSelect(TYPE_completed);
        setTaskSureSelect(TYPE_completed);
        setTaskAssessSelect(TYPE_doing);
    }

    /**
     * The first two steps are completed and the third is in progress. The button turns gray and
     * cannot be clicked.
     */
    private void yiWanCheng() {
        setTaskStartSelect(TYPE_completed);
        setTaskDoingSelect(TYPE_completed);
        setTaskSureSelect(TYPE_doing);
        setTaskAssessSelect(TYPE_unStart);

        sure.setBackgroundColor(colorGray);
        sure.setText("待雇主方确认完成任务");
        sure.setClickable(false);
    }

    /**
     * All four steps are shown as completed; the button keeps its previous state.
     */
    private void yiJieShu() {
        setTaskStartSelect(TYPE_completed);
        setTaskDoingSelect(TYPE_completed);
        setTaskSureSelect(TYPE_completed);
        setTaskAssessSelect(TYPE_completed);
    }

    /**
     * Every step is reset to not started; only the button's background is changed.
     */
    private void weiJieShu() {
        //正常情况不可能出现
        setTaskStartSelect(TYPE_unStart);
        setTaskDoingSelect(TYPE_unStart);
        setTaskSureSelect(TYPE_unStart);
        setTaskAssessSelect(TYPE_unStart);
        sure.setBackgroundColor(colorGray);
    }

    /**
     * This is the only layout that makes the sure button clickable and orange.
     */
    private void jinXingZhong() {
        setTaskStartSelect(TYPE_completed);
        setTaskDoingSelect(TYPE_doing);
        setTaskSureSelect(TYPE_unStart);
        setTaskAssessSelect(TYPE_unStart);
        sure.setText("确认完成任务");
        sure.setBackgroundColor(colorOrange);
        sure.setClickable(true);
    }

    /**
     * The first step is in progress and the rest are not started; the button is gray and cannot be
     * clicked.
     */
    private void daiKaiShi() {
        setTaskStartSelect(TYPE_doing);
        setTaskDoingSelect(TYPE_unStart);
        setTaskSureSelect(TYPE_unStart);
        setTaskAssessSelect(TYPE_unStart);
        sure.setText("任务开始");
        sure.setBackgroundColor(colorGray);
        sure.setClickable(false);
    }

    @OnClick(R.id.button_title_left)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.sure)
    public void clickSure() {
    }

    /**
     * Launches the activity with the task id under the same "taskId" key that init reads.
     */
    public static void start(Context context, int taskId) {
        Intent starter = new Intent(context, TaskProcessActivity.class);
        starter.putExtra("taskId", taskId);
        context.startActivity(starter);
    }

    /**
     * The first step has no incoming line, so only its ring and outgoing line change. Its label
     * stays gray in all three states. Each of the four methods uses ring1 for TYPE_unStart, ring2
     * for TYPE_doing and ring3 for TYPE_completed.
     */
    private void setTaskStartSelect(int type) {
        switch (type) {
            case TYPE_unStart:
                taskStartLine2.setBackgroundColor(colorGray);
                taskStart.setImageResource(R.mipmap.icon_task_ring1);
                taskStartText1.setTextColor(colorGray);
                break;
            case TYPE_doing:
                taskStart.setImageResource(R.mipmap.icon_task_ring2);
                taskStartLine2.setBackgroundColor(colorOrange);
                taskStartText1.setTextColor(colorGray);
                break;
            case TYPE_completed:
                taskStart.setImageResource(R.mipmap.icon_task_ring3);
                taskStartLine2.setBackgroundColor(colorOrange);
                taskStartText1.setTextColor(colorGray);
                break;
            default:
                throw new RuntimeException("type值设置有误**setTaskStartSelect" + type);
        }
    }

    /**
     * A middle step colors its incoming line, its outgoing line and its label together; these turn
     * orange once the step is in progress or completed.
     */
    private void setTaskDoingSelect(int type) {
        switch (type) {
            case TYPE_unStart:
                taskDoing.setImageResource(R.mipmap.icon_task_ring1);
                taskDoingLine1.setBackgroundColor(colorGray);
                taskDoingLine2.setBackgroundColor(colorGray);
                taskDoingText1.setTextColor(colorGray);

                break;
            case TYPE_doing:
                taskDoing.setImageResource(R.mipmap.icon_task_ring2);
                taskDoingLine1.setBackgroundColor(colorOrange);
                taskDoingLine2.setBackgroundColor(colorOrange);
                taskDoingText1.setTextColor(colorOrange);
                break;
            case TYPE_completed:
                taskDoing.setImageResource(R.mipmap.icon_task_ring3);
                taskDoingLine1.setBackgroundColor(colorOrange);
                taskDoingLine2.setBackgroundColor(colorOrange);
                taskDoingText1.setTextColor(colorOrange);

                break;
            default:
                throw new RuntimeException("type值设置有误**setTaskDoingSelect" + type);
        }
    }

    /**
     * Same pattern as the doing step, applied to the third step's ring, lines and label.
     */
    private void setTaskSureSelect(int type) {
        switch (type) {
            case TYPE_unStart:
                taskSure.setImageResource(R.mipmap.icon_task_ring1);
                taskSureLine1.setBackgroundColor(colorGray);
                taskSureLine2.setBackgroundColor(colorGray);
                taskSureText1.setTextColor(colorGray);
                break;
            case TYPE_doing:
                taskSure.setImageResource(R.mipmap.icon_task_ring2);
                taskSureLine1.setBackgroundColor(colorOrange);
                taskSureLine2.setBackgroundColor(colorOrange);
                taskSureText1.setTextColor(colorOrange);
                break;
            case TYPE_completed:
                taskSure.setImageResource(R.mipmap.icon_task_ring3);
                taskSureLine1.setBackgroundColor(colorOrange);
                taskSureLine2.setBackgroundColor(colorOrange);
                taskSureText1.setTextColor(colorOrange);
                break;
            default:
                throw new RuntimeException("type值设置有误**setTaskSureSelect" + type);
        }
    }

    /**
     * The last step has no outgoing line, so only its ring, incoming line and label change.
     */
    private void setTaskAssessSelect(int type) {
        switch (type) {
            case TYPE_unStart:
                taskAssess.setImageResource(R.mipmap.icon_task_ring1);
                taskAssessLine1.setBackgroundColor(colorGray);
                taskAssessText1.setTextColor(colorGray);

                break;
            case TYPE_doing:
                taskAssess.setImageResource(R.mipmap.icon_task_ring2);
                taskAssessLine1.setBackgroundColor(colorOrange);
                taskAssessText1.setTextColor(colorOrange);
                break;
            case TYPE_completed:
                taskAssess.setImageResource(R.mipmap.icon_task_ring3);
                taskAssessLine1.setBackgroundColor(colorOrange);
                taskAssessText1.setTextColor(colorOrange);

                break;
            default:
                throw new RuntimeException("type值设置有误**setTaskSureSelect" + type);
        }
    }
}
