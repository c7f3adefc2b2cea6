/*
 * Screen for opening a team red packet. startPacket keeps the two callbacks in static fields and
 * passes the packet id and packet through the intent. initWidget reads them back, and initData
 * fills in the sender's avatar, name, message and expiry text. Tapping the open icon posts the
 * open request; on success the server's packet replaces the local one, both callbacks receive 1,
 * the detail screen opens with that packet and this screen closes.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.TeamOpenRedPacket;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.redpacket.AdRpCallBack;
import com.evlera.nl.redpacket.OnRedPackedStateCallBack;
import com.evlera.nl.util.Pub;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TeamRPOpenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, shared by every instance; startPacket overwrites it on each launch and onNext calls
     * it, so the activity must be launched through startPacket.
     */
    private static AdRpCallBack callBack;
    @Bind(R.id.iv_close)
    ImageView iv_close;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_send_rp)
    TextView tv_send_rp;
    @Bind(R.id.tv_no_rp)
    TextView tv_no_rp;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.iv_open_rp)
    ImageView iv_open_rp;
    @Bind(R.id.tv_look_others)
    TextView tv_look_others;
    @Bind(R.id.tv_guoqi)
    TextView tv_guoqi;

    private TeamOpenRedPacket.ResultBean bean;
    /**
     * Kept as a string from the intent and parsed with Integer.valueOf at open time, which throws
     * NumberFormatException for a null or non-numeric id.
     */
    private String packet_id;

    private User.ResultBean currentBean;
    private User current;

    private static OnRedPackedStateCallBack stateCallBack;

    public static void startPacket(Context context, String packet_id, AdRpCallBack mCallBack,
                                   TeamOpenRedPacket.ResultBean bean, OnRedPackedStateCallBack stateCallBack) {
        callBack = mCallBack;
        TeamRPOpenActivity.stateCallBack = stateCallBack;
        Intent intent = new Intent(context, TeamRPOpenActivity.class);
        intent.putExtra("packet_id", packet_id);
        intent.putExtra("associationBean", bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        // Loads the stored user, whose currentBean supplies the userId for openPacket; this throws
        // if no user is stored or its result list is empty.
        current = (User) getDataKeeper().get("user");
        currentBean = current.getResult().get(0);
        return R.layout.activity_team_open_rp;
    }

    @Override
    protected void initWidget() {
        packet_id = mIntent.getStringExtra("packet_id");
        bean = (TeamOpenRedPacket.ResultBean) mIntent.getSerializableExtra("associationBean");
    }

    @Override
    protected void initData() {
        initPage();

    }

    private void initPage() {

        // bean is dereferenced here, so the intent must carry a packet with a user.
        Glide.with(this).load(bean.getUser().getHeadPortraitPathUrl())
                .bitmapTransform(new RoundedCornersTransformation(mContext, 30, 30,
                        RoundedCornersTransformation.CornerType.BOTTOM))
                .centerCrop()
                .placeholder(R.drawable.img_default_avatar).crossFade(1000).into(iv_avatar);
        tv_name.setText(bean.getUser().getNickName());
        tv_tip.setText(bean.getMessage());

        // Time left is computed from validityTime when the screen opens and shown through
        // Pub.setGuoQiTextView.
        int dtime = Pub.getDTime(bean != null ? bean.getValidityTime() : null);
        Pub.setGuoQiTextView(tv_guoqi, dtime);
    }

    @OnClick({R.id.iv_close, R.id.iv_open_rp})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_open_rp:
                openPacket();
                break;
        }
    }

    private void openPacket() {
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://www.service.example/nl_service/scTeamService/openRedPacket")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", Integer.valueOf(packet_id))
                .addEntityParameter("userId", currentBean.getId())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new QUMITipDialog.Builder(mContext)
                                .setIconType(1)
                                .setTipWord("请稍后...")
                                .create();
                    }

                })
                .builder(TeamOpenRedPacket.class, new OnIsRequestListener<TeamOpenRedPacket>() {

                    @Override
                    public void onNext(TeamOpenRedPacket response) {

                        // On success bean is first replaced with the server's copy, so the detail
                        // screen shows the result of this open rather than the packet passed in at
                        // launch. Both callbacks get 1 before this screen finishes.
                        if ("0".equals(response.getCode())) {

                            // Requires a non-empty result list on success; an empty one throws
                            // here.
                            bean = response.getResult().get(0);
                            callBack.grabRpResult(1);
                            stateCallBack.redPackedState(1);
                            TeamRPDetailActivity.startPacket(mContext, bean);
                            finish();
                        } else {
                            // A non-zero code keeps this screen open and shows the server's msg,
                            // so the user can tap open again.
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any onError shows a fixed load-failed toast instead of the exception
                        // text.
                        ToastUtil.showToast(mContext, "加载失败");
                    }
                }).requestRxNoHttp();
    }

    public void loadDefault(String account) {

    }
}
