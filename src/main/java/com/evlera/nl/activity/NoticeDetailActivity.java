/*
 * Shows a group announcement passed in by the caller and, as soon as the screen loads, sends an
 * update for the current user in that group to the server. The user id comes from the "user" entry
 * read in getContentView. The group id and the text come from intent extras read in initWidget.
 * The reply is ignored, and either button just closes the screen.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;

public class NoticeDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.tv_announce)
    TextView tv_announce;
    @Bind(R.id.tv_know)
    TextView tv_know;

    /**
     * Kept as the string extra and converted to an Integer only when the request is built.
     */
    private String teamId;
    private String announce;
    private int isAdmin;

    private User current;
    private User.ResultBean currentBean;

    @Override
    protected int getContentView() {
        // If the "user" lookup yields null, getResult throws and the screen does not open.
        current = (User) getDataKeeper().get("user");
        currentBean = current.getResult().get(0);
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initWidget() {
        teamId = mIntent.getStringExtra("teamId");
        announce = mIntent.getStringExtra("announce");
        // Defaults to 1 when the caller passes no "isAdmin".
        isAdmin = mIntent.getIntExtra("isAdmin", 1);

        tv_announce.setText(announce);
        text_title.setText("公告详情");
    }

    @Override
    protected void initData() {
        // Runs once per launch, so each opening of the screen sends the update.
        updateTeamInfo();
    }

    @OnClick({R.id.button_title_left, R.id.tv_know})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
            case R.id.tv_know:
                finish();
                break;
        }
    }

    //更新群成员信息
    private void updateTeamInfo() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/scTeamService/updateTeamMemberInfo")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("teamId", Integer.valueOf(teamId))//群聊id
                .addEntityParameter("isReadAnnouncement", 0)//是否查看群公告
                .addEntityParameter("userId", currentBean.getId())//用戶id
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    // Nothing in a successful reply is used, so it is dropped.
                    @Override
                    public void onNext(BaseResponse response) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only printed as a stack trace, and the user sees nothing.
                        e.printStackTrace();
                    }
                })
                .requestRxNoHttp();
    }
}
