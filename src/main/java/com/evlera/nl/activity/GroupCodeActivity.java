/*
 * Shows one team's QR-code card for the signed-in user. getContentView reads the stored user,
 * initWidget takes teamId from the launching intent, and initData posts the user id to fetch every
 * team of that user. The response is scanned for the entry whose id equals teamId, and that entry
 * fills the avatar, the name and a square QR image. getList depends on currentBean and teamId
 * already being set, so those two setup steps have to come first.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseConfig;
import com.evlera.nl.bean.Team;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.BaseUtil;

import java.util.ArrayList;

public class GroupCodeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.iv_code)
    ImageView iv_code;
    @Bind(R.id.nickname)
    TextView nickname;
    private int teamId;
    /**
     * Holds the last fetched team list. It is cleared before each refill, so repeated responses do
     * not pile up.
     */
    private ArrayList<Team.ResultBean> beans = new ArrayList<>();
    private User.ResultBean currentBean;

    @Override
    protected int getContentView() {
        // Requires a User stored under "user" with at least one result entry. A missing user or an
        // empty result list makes this step throw.
        User current = (User) getDataKeeper().get("user");
        currentBean = current.getResult().get(0);
        return R.layout.activity_group_code;
    }

    @Override
    protected void initWidget() {
        text_title.setText("群二维码名片");
        // Defaults to 0 when the extra is absent. In that case only a team with id 0 would be
        // shown.
        teamId = mIntent.getIntExtra("teamId", 0);

    }

    @Override
    protected void initData() {
        getList();
    }

    @OnClick({R.id.button_title_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }

    private void getList() {
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.app.example/nl_service/scTeamService/queryTeamByUserId")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", currentBean.getId())
                .transitionToRequest()
                .builder(Team.class, new OnIsRequestListener<Team>() {

                    @Override
                    public void onNext(Team response) {
                        // Code "0" marks success. Any other code shows the server's message and
                        // leaves the page empty.
                        if ("0".equals(response.getCode())) {
                            beans.clear();
                            beans.addAll(response.getResult());
                            // A team is only drawn if its id equals teamId, so with no match
                            // nothing changes. If two entries shared that id, the page would be
                            // drawn twice and the last one would remain.
                            for (Team.ResultBean bean : beans) {
                                if (bean.getId() == teamId) {
                                    initPage(bean);
                                }
                            }
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "获取数据失败");
                    }
                }).requestRxNoHttp();
    }

    private void initPage(Team.ResultBean bean) {
        //头像
        Glide.with(this).load(bean.getIconPathUrl())
                .crossFade(1000)
                .placeholder(R.drawable.img_default_avatar)
                .centerCrop()
                .into(avatar);
        nickname.setText(bean.getName());
        // Loads the team's QR image with no placeholder, so the view stays blank until the image
        // arrives.
        Glide.with(this).load(bean.getEwmPathUrl())
                .crossFade(1000)
                .into(iv_code);

        // The cast requires iv_code's parent to be a LinearLayout. The side length is the screen
        // width minus 130 dp in pixels. For example, with a width of 1080 and a density of 3, that
        // gives 1080 − 390 = 690 px for both sides.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_code.getLayoutParams();
        params.height = BaseConfig.WIDTH - BaseUtil.dip2px(mContext, 130.0F);
        params.width = BaseConfig.WIDTH - BaseUtil.dip2px(mContext, 130.0F);
        iv_code.setLayoutParams(params);
    }
}
