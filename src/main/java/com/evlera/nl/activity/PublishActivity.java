/*
 * Form for creating an activity, or editing one passed under "bean" through start. initData picks
 * the mode from that extra and fills the fields in edit mode. publish requires all five fields to
 * be non-blank, then posts to the add or edit endpoint with the user id and the location stored
 * under "lat" and "lng". On code "0" the screen closes; any other code shows the server message
 * and keeps the form.
 */
package com.evlera.nl.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.CirclerActivityBean;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;

/**
 * 发布活动；带 "bean" 时为编辑我的活动
 */
public class PublishActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_title;
    private EditText et_content;
    private EditText et_start;
    private EditText et_end;
    private EditText et_people;

    private User.ResultBean userBean;
    /**
     * Activity being edited; null means create mode, which picks the title, endpoint and whether
     * activityId is sent.
     */
    private CirclerActivityBean.ResultBean bean;

    /**
     * Opens edit mode for bean; a null bean opens the create form, because the extra then reads
     * back as null.
     */
    public static void start(Activity activity, CirclerActivityBean.ResultBean bean) {
        Intent intent = new Intent(activity, PublishActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initWidget() {
        findViewById(R.id.button_title_left).setOnClickListener(this);
        findViewById(R.id.title_right).setOnClickListener(this);
        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);
        et_start = (EditText) findViewById(R.id.et_start_time);
        et_end = (EditText) findViewById(R.id.et_end_time);
        et_people = (EditText) findViewById(R.id.et_people);
    }

    @Override
    protected void initData() {
        // Precondition: a User with at least one result is stored under "user".
        userBean = ((User) getDataKeeper().get("user")).getResult().get(0);
        bean = (CirclerActivityBean.ResultBean) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.text_title)).setText(bean == null ? "发布活动" : "编辑活动");
        if (bean != null) {
            et_title.setText(bean.getTitle());
            et_content.setText(bean.getContent());
            et_start.setText(bean.getStartTime());
            et_end.setText(bean.getEndTime());
            et_people.setText(bean.getOverallPeopleNumber());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.title_right:
                publish();
                break;
        }
    }

    private void publish() {
        String title = et_title.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        String startTime = et_start.getText().toString().trim();
        String endTime = et_end.getText().toString().trim();
        String people = et_people.getText().toString().trim();
        // Any blank field stops the request; the times and people count are sent as typed text,
        // with no format or range check.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || TextUtils.isEmpty(startTime)
                || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(people)) {
            ToastUtil.showToast(mContext, "请填写完整的活动信息");
            return;
        }
        RxRequestJsonObjectEntity entity = RxNoHttpUtils.rxNoHttpRequest().post()
                .url(bean == null ? "http://www.service.example/nl_service/activityService/addActivity"
                        : "http://www.service.example/nl_service/activityService/editActivityInfo")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .addEntityParameter("title", title)
                .addEntityParameter("content", content)
                .addEntityParameter("startTime", startTime)
                .addEntityParameter("endTime", endTime)
                .addEntityParameter("overallPeopleNumber", people)
                .addEntityParameter("lat", getDataKeeper().get("lat"))
                .addEntityParameter("lng", getDataKeeper().get("lng"));
        // Only the edit request carries activityId, which names the activity to change.
        if (bean != null) {
            entity.addEntityParameter("activityId", bean.getId());
        }
        entity.transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, "发布成功");
                            // The same toast shows in both modes, and the screen closes without
                            // setting a result.
                            finish();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "发布失败");
                    }
                }).requestRxNoHttp();
    }
}
