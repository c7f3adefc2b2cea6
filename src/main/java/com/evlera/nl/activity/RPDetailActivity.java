/*
 * Shows the details of one red packet, either from a result bean the caller already has or by
 * asking the server to open the packet by id. Callers use one of the two startPacket methods,
 * which park the pay type and callbacks in static fields and launch the screen with its data as
 * intent extras. initWidget copies the extras and statics into instance state. initData then
 * either fills the views from the bean or posts the open request, whose first result initPage
 * renders. onDestroy clears the static callbacks only if they still belong to this instance.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.OpenRedPacket;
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

public class RPDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_bless)
    TextView tv_bless;
    @Bind(R.id.tv_rec_amount)
    TextView tv_rec_amount;
    @Bind(R.id.tv_notice)
    TextView tv_notice;
    @Bind(R.id.tv_guoqi)
    TextView tv_guoqi;
    @Bind(R.id.tv_unit)
    TextView tv_unit;
    private String packet_id;
    private String account;
    private String name;
    private String avatar;
    private OpenRedPacket.ResultBean bean;
    /**
     * Static so the launcher can hand callbacks to an instance it cannot reference yet; a later
     * startPacket overwrites them even while an earlier screen is alive.
     */
    private static AdRpCallBack callBack;
    private static OnRedPackedStateCallBack stateCallBack;
    private User current;
    private User.ResultBean currentBean;
    private static int payType;
    /**
     * Snapshots of the static callbacks taken in initWidget; onDestroy compares against them.
     */
    private AdRpCallBack ownCallBack;
    private OnRedPackedStateCallBack ownStateCallBack;

    /**
     * 构造实例
     *
     * @param packId   红包id
     */
    public static void startPacket(int packType, String cha, Context context, String packId, String account, String name, String avatar, AdRpCallBack mCallBack, OnRedPackedStateCallBack stateCallBack) {
        // Launch by packet id: no associationBean extra is put, so initData takes the request
        // path. cha becomes the expiry extra through Pub.getDTime.
        payType = packType;
        callBack = mCallBack;
        RPDetailActivity.stateCallBack = stateCallBack;
        Intent intent = new Intent(context, RPDetailActivity.class);
        intent.putExtra("packet_id", packId);
        intent.putExtra("account", account);
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        int dtime = Pub.getDTime(cha);
        intent.putExtra("dtime", dtime);

        // NEW_TASK is required when context is not an Activity, such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Launch with an already opened packet: the bean travels as a serializable extra and is shown
     * without a request. A null bean passes null as cha to Pub.getDTime.
     */
    public static void startPacket(int packType, Context context, OpenRedPacket.ResultBean bean, AdRpCallBack mCallBack, OnRedPackedStateCallBack stateCallBack) {
        payType = packType;
        callBack = mCallBack;
        RPDetailActivity.stateCallBack = stateCallBack;
        Intent intent = new Intent(context, RPDetailActivity.class);
        intent.putExtra("associationBean", bean);
        //过期参数
        int dtime = Pub.getDTime(bean != null ? bean.getCha() : null);
        intent.putExtra("dtime", dtime);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        // The cached "user" entry must exist and hold at least one result; its first entry is the
        // current user, whose id goes into the open request.
        current = (User) getDataKeeper().get("user");
        currentBean = current.getResult().get(0);
        return R.layout.activity_rp_detail;
    }

    @Override
    protected void initWidget() {
        packet_id = mIntent.getStringExtra("packet_id");
        account = mIntent.getStringExtra("account");
        name = mIntent.getStringExtra("name");
        avatar = mIntent.getStringExtra("avatar");
        bean = (OpenRedPacket.ResultBean) mIntent.getSerializableExtra("associationBean");
        ownCallBack = callBack;
        ownStateCallBack = stateCallBack;
        text_title.setText("红包详情");
        title_right.setText("红包记录");
        // The unit follows the static payType from the latest startPacket: 3 shows TFOA, any other
        // value shows 元.
        tv_unit.setText(payType == 3 ? "TFOA" : "元");
    }

    @Override
    protected void initData() {
        // A bean here means the packet was already opened, so the notice says the money went to
        // the balance and the expiry label is hidden.
        if (bean != null) {
            Glide.with(this)
                    .load(bean.getUser().getHeadPortraitPathUrl())
                    .placeholder(R.mipmap.img_default_avatar)
                    .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 30, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(iv_avatar);
            tv_username.setText(bean.getUser().getNickName());
            tv_bless.setText(bean.getMessage());
            tv_rec_amount.setText(String.valueOf(bean.getPrice()));
            tv_notice.setText("已存入零钱，可直接消费");
            tv_notice.setVisibility(View.VISIBLE);
            tv_guoqi.setVisibility(View.GONE);
        } else {
            // -99 is the default when no dtime extra was put; Pub.setGuoQiTextView chooses the
            // expiry label from it.
            int dtime = mIntent.getIntExtra("dtime", -99);
            Pub.setGuoQiTextView(tv_guoqi, dtime);
            openPacket();
        }
    }

    private void openPacket() {
        // Posts packet_id parsed to an Integer, so it must be numeric text, plus the current user
        // id as a JSON body, with a loading dialog while it runs.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://www.service.example/nl_service/scUserService/openRedPacket")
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
                                .setTipWord("加载中...")
                                .create();
                    }
                })
                .builder(OpenRedPacket.class, new OnIsRequestListener<OpenRedPacket>() {
                    @Override
                    public void onNext(OpenRedPacket response) {
                        // Only code "0" counts as success: the first result replaces bean and
                        // initPage draws it. Any other code shows the server message.
                        if ("0".equals(response.getCode())) {
                            bean = response.getResult().get(0);
                            initPage();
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

    private void initPage() {
        User.ResultBean userBean = bean.getUser();
        Glide.with(this)
                .load(userBean.getHeadPortraitPathUrl())
                .bitmapTransform(new RoundedCornersTransformation(mContext, 30, 30, RoundedCornersTransformation.CornerType.ALL))
                .crossFade(1000)
                .placeholder(R.drawable.img_default_avatar)
                .into(iv_avatar);
        tv_username.setText(userBean.getNickName());
        tv_bless.setText(bean.getMessage());
        tv_rec_amount.setText(String.valueOf(bean.getPrice()));
        tv_notice.setVisibility(View.VISIBLE);
        // Reads the static callback, so it reports to whichever callback the latest startPacket
        // installed.
        if (stateCallBack != null) {
            stateCallBack.redPackedState(bean.getStatus());
        }
        // Status 0 shows waiting for the other side, 1 shows taken, and every other value shows
        // expired and returned.
        if (bean.getStatus() == 0) {
            tv_notice.setText("等待对方领取");
        } else if (bean.getStatus() == 1) {
            tv_notice.setText("对方已领取");
        } else {
            tv_notice.setText("已过期退回");
        }
    }

    @Override
    protected void onDestroy() {
        // Identity checks keep a newer screen's callbacks alive: if another startPacket replaced
        // the statics meanwhile, they are left alone.
        if (callBack == ownCallBack) {
            callBack = null;
        }
        if (stateCallBack == ownStateCallBack) {
            stateCallBack = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.button_title_left, R.id.title_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.title_right:
                Intent intent = new Intent(mContext, RPRecordActivity.class);
                startActivity(intent);
                break;
        }
    }
}
