/*
 * Screen with one switch that turns a team-wide mute on or off. initWidget reads the team id and
 * current mute state from the launching intent and the stored user from the data keeper, then
 * shows that state on the switch. Each later toggle posts a mute request through muteTeamMember,
 * which shows a loading dialog while it runs and toasts the outcome.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;

public class TeamNoSpeakActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.sb_notifiy)
    SwitchButton sb_notifiy;

    private String teamId;
    private boolean isAllMute;
    /**
     * Int extra "id", 0 when absent; muteTeamMember sends this value, not teamId, as the request's
     * teamId.
     */
    private int id;
    User user;
    User.ResultBean bean;

    @Override
    protected int getContentView() {
        return R.layout.activity_team_no_speak;
    }

    @Override
    protected void initWidget() {
        text_title.setText("群内禁言");
        teamId = getIntent().getStringExtra("teamId");
        id = getIntent().getIntExtra("id", 0);
        // Needs a stored "user" whose result list has at least one entry, otherwise this line
        // throws; entry 0 supplies the userId for requests.
        user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);

        isAllMute = getIntent().getBooleanExtra("isAllMute", false);
        // The state is set before the listener is attached, so restoring it on open sends no
        // request; swapping these two lines would post a mute call on every launch with isAllMute
        // true.
        sb_notifiy.setChecked(isAllMute);

        sb_notifiy.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sb_notifiy:
                // Switch on sends type 0, switch off sends type 1.
                if (isChecked)
                    muteTeamMember(0);
                else
                    muteTeamMember(1);
                break;
        }

    }

    /**
     * 全员禁言
     *
     * @param type 禁言类型(0-全员禁言，1-对应解除全员禁言)
     */
    public void muteTeamMember(final int type) {
        // The body is a JSON object holding teamId taken from the id extra, the user's id,
        // isAllMembers fixed at 0, and the type.
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://www.service.example/nl_service/scTeamService/muteTeamMember")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("teamId", id)
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("isAllMembers", 0)
                .addEntityParameter("type", type)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new LoadingDialog(mContext, R.style.dialog).setMessage("请稍等...");
                    }

                })
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse response) {

                        // Code "0" is success and the toast names the action chosen by type; any
                        // other code shows the server's msg.
                        if ("0".equals(response.getCode())) {
                            if (type == 0)
                                ToastUtil.showToast(mContext, "全员禁言");
                            else
                                ToastUtil.showToast(mContext, "解除全员禁言");
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                }).requestRxNoHttp();
    }
}
