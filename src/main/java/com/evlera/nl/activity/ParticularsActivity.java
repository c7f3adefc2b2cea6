/*
 * Shows one activity's details: an image banner, title, text, place and how many people have
 * signed up out of the limit. initWidget reads the current user's id and the activity id from the
 * intent and sets up the banner. initData then fetches the activity by those two ids and fills the
 * views from the first result. One icon opens a chat with the account id passed in as "uid". The
 * other posts a sign-up request and closes the screen when it succeeds.
 */
package com.evlera.nl.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.ParticularBean;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.publish.publishactivites.UpLoadBean;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.session.SessionHelper;
import com.evlera.nl.util.BannerGlideImageLoader;
import com.evlera.nl.util.LogHelper;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParticularsActivity extends BaseActivity {
    public static final String TAG = ParticularsActivity.class.getSimpleName();

    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.particulars_title)
    TextView mParticularsTitle;
    @Bind(R.id.particulars_text)
    TextView mParticularsText;
    @Bind(R.id.particulars_seekbar)
    ProgressBar mParticularsSeekbar;
    @Bind(R.id.particulars_people)
    TextView mParticularsPeople;
    @Bind(R.id.particulars_ll2)
    RelativeLayout mParticularsLl2;
    @Bind(R.id.particulars_duliao)
    ImageView mParticularsDuliao;
    @Bind(R.id.particulars_baoming)
    ImageView mParticularsBaoming;
    @Bind(R.id.particulars_dingdian)
    ImageView mParticularsDingdian;
    @Bind(R.id.particulars_address)
    TextView mParticularsAddress;
    /**
     * Image addresses taken from the comma-separated image field of the response; the banner shows
     * them in this order.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Banner captions that run parallel to imagePaths, one entry for each image.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Activity id from the intent extra "id"; getInt gives 0 when the extra is missing.
     */
    private int id;
    /**
     * Current user's id, read from the stored "user" object rather than from the intent.
     */
    private int uid;
    /**
     * Account id from the intent extra "uid", passed as a string to the chat screen.
     */
    private String userid;


    @Override
    protected int getContentView() {
        return R.layout.activity_particulars;
    }

    @Override
    protected void initWidget() {


        // Expects a "user" entry in the data keeper with at least one result; index 0 is taken as
        // the logged-in user.
        User user = (User) getDataKeeper().get("user");
        User.ResultBean resultBean = user.getResult().get(0);
        uid = resultBean.getId();

        Bundle extras = getIntent().getExtras();
        // Without extras there is no activity id to show, so the screen closes and the banner is
        // never configured.
        if (extras == null) {
            finish();
        } else {
            id = extras.getInt("id");
            userid = extras.getString("uid");


            //banner轮播图设置
            banner.setBannerStyle(5);
            //设置图片加载器
            banner.setImageLoader(new BannerGlideImageLoader());
            //设置是否轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(5000);
            //设置指示器位置
            banner.setIndicatorGravity(6);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        }
    }

    /**
     * The ids are sent as strings here, while joinActivity sends them as ints.
     */
    @Override
    protected void initData() {


        LogHelper.e(TAG, "开始请求");


        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://nl.example/nl_service/activityService/queryActivityById")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("activityId", id + "")
                .addEntityParameter("userId", uid + "")
                .transitionToRequest()
                .builder(ParticularBean.class, new OnIsRequestListener<ParticularBean>() {

                    @Override
                    public void onNext(ParticularBean response) {

                        // A numeric code of 0 means success; any other code shows the server
                        // message and closes the screen.
                        if (response.getCode() == 0) {

                            // Only the first result is used; the request asks for a single
                            // activity.
                            ParticularBean.ResultBean resultBean = response.getResult().get(0);

                            String imgPathUrl = resultBean.getImgPathUrl();

                            // With no image field the banner keeps its empty setup, but the text
                            // views below are still filled.
                            if (!TextUtils.isEmpty(imgPathUrl)) {

                                // For example "a.jpg,b.jpg" splits into two paths, which gives two
                                // banner pages with the same caption.
                                String[] split = imgPathUrl.split(",");

                                LogHelper.e(TAG, imgPathUrl);
                                LogHelper.e(TAG, new Gson().toJson(split));

                                // Cleared first so the banner shows only this response's images.
                                imagePaths.clear();
                                imagePaths.addAll(Arrays.asList(split));

                                // Every page gets the same caption, built from the start and end
                                // time with "--" between them.
                                String title = "活动时间" + resultBean.getStartTime() + "--" + resultBean.getEndTime();

                                for (int i = 0; i < imagePaths.size(); i++) {

                                    titles.add(title);
                                }

                                // Hands the new lists to the banner, which was already started in
                                // initWidget.
                                banner.update(imagePaths, titles);

                            }


                            mParticularsTitle.setText(resultBean.getTitle());
                            mParticularsText.setText(resultBean.getContent());
                            // Shown as "applied/overall", for example "3/10".
                            mParticularsPeople.setText(resultBean.getApplyPeopleNumber() + "/" + resultBean.getOverallPeopleNumber());
                            mParticularsAddress.setText(resultBean.getSite());

                            // The maximum is set before the progress because ProgressBar clamps
                            // progress to the current maximum; with 10 and 3 the bar is 30% full.
                            mParticularsSeekbar.setMax(Integer.parseInt(resultBean.getOverallPeopleNumber()));
                            mParticularsSeekbar.setProgress(Integer.parseInt(resultBean.getApplyPeopleNumber()));


                        } else {
                            ToastUtil.showToast(ParticularsActivity.this.getContext(), response.getMsg());
                            ParticularsActivity.this.finish();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        LogHelper.e(TAG, String.valueOf(e));
                        Toast.makeText(mContext,"加载失败，请重试",Toast.LENGTH_SHORT).show();
                    }
                })
                .requestRxNoHttp();

    }


    @OnClick(R.id.button_title_left)
    public void clickFinish() {
        finish();
    }


    /**
     * Each case matches one of the two ids bound to this handler.
     */
    @OnClick({R.id.particulars_duliao, R.id.particulars_baoming})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.particulars_duliao:
                // Opens a one-to-one chat with the account id from the intent, using the session's
                // chat customization.
                NewP2PMessageActivity.start(this, userid, SessionHelper.getMyP2pCustomization(), null);
                break;
            case R.id.particulars_baoming:
                // Sign-up happens on the server; the screen itself tracks no joined state.
                joinActivity();
                break;
        }
    }

    /**
     * Posts the activity id and user id as a JSON body; the server decides whether the sign-up is
     * allowed.
     */
    private void joinActivity() {
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://nl.example/nl_service/activityService/participateActivity")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("activityId", id)
                .addEntityParameter("userId", uid)
                .transitionToRequest()
                .builder(UpLoadBean.class, new OnIsRequestListener<UpLoadBean>() {
                    @Override
                    public void onNext(UpLoadBean response) {
                            // Here the code is compared as the string "0", while the detail
                            // response compares it as an int.
                            if (response.getCode().equals("0")){//成功
                                Toast.makeText(mContext,"报名成功",Toast.LENGTH_SHORT).show();
                                // Closes the screen after a successful sign-up, so the counts
                                // shown are not refreshed in place.
                                finish();
                            } else {
                                Toast.makeText(mContext,response.getMsg(),Toast.LENGTH_SHORT).show();
                            }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves the screen open, so the user can tap sign-up
                        // again.
                        Toast.makeText(mContext,"上传失败，请重试",Toast.LENGTH_SHORT).show();
                    }
                })
                .requestRxNoHttp();
    }

}
