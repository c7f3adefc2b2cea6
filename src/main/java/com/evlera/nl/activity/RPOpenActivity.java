/*
 * Shows an unopened red packet with the sender's avatar, name and message, and opens it on the
 * server when the user taps the open icon. startPacket stores the callbacks statically and
 * launches the screen with the packet id, sender account, message and expiry as extras. initWidget
 * reads the extras, sets the expiry label and loads the sender from the NimUIKit user-info
 * provider. A successful open adds the amount to the cached user's balance, notifies both
 * callbacks, hands over to RPDetailActivity and closes this screen.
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
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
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
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.util.Pub;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RPOpenActivity extends BaseActivity implements View.OnClickListener {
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
    private String packet_id;
    private String account;
    private String content;
    /**
     * Static so they last until the launched instance uses them; a later startPacket replaces
     * them.
     */
    private static AdRpCallBack callBack;
    private static OnRedPackedStateCallBack stateCallBack;
    private User current;
    private User.ResultBean currentBean;
    private OpenRedPacket.ResultBean bean;

    /**
     * cha becomes the expiry extra through Pub.getDTime. account names the sender whose profile is
     * looked up, and content is the message shown as the tip.
     */
    public static void startPacket(String cha, Context context, String packId, String account, AdRpCallBack mCallBack, String content, OnRedPackedStateCallBack stateCallBack) {
        callBack = mCallBack;
        RPOpenActivity.stateCallBack = stateCallBack;
        Intent intent = new Intent(context, RPOpenActivity.class);
        intent.putExtra("packet_id", packId);
        intent.putExtra("account", account);
        intent.putExtra("content", content);
        int dtime = Pub.getDTime(cha);
        intent.putExtra("dtime", dtime);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        // The cached user's first result supplies the id for the open request and the balance
        // raised after a successful open.
        current = (User) getDataKeeper().get("user");
        currentBean = current.getResult().get(0);
        return R.layout.activity_open_rp;
    }

    @Override
    protected void initWidget() {
        packet_id = mIntent.getStringExtra("packet_id");
        account = mIntent.getStringExtra("account");
        content = mIntent.getStringExtra("content");
        // -99 is the default when no dtime extra was put; Pub.setGuoQiTextView derives the expiry
        // text from it.
        int dtime = mIntent.getIntExtra("dtime", -99);
        Pub.setGuoQiTextView(tv_guoqi, dtime);
        bean = (OpenRedPacket.ResultBean) mIntent.getSerializableExtra("associationBean");
        loadDefault(account);
    }

    @Override
    protected void initData() {

    }

    private void openPacket() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://www.service.example/nl_service/scUserService/openRedPacket")
                .setQueue(true).requestJsonObjectEntity()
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
                .builder(OpenRedPacket.class, new OnIsRequestListener<OpenRedPacket>() {
                    @Override
                    public void onNext(OpenRedPacket response) {
                        if ("0".equals(response.getCode())) {
                            bean = response.getResult().get(0);
                            // The new balance is the cached balance plus the packet price, for
                            // example 10.0 + 2.5 = 12.5. It is passed through
                            // BaseUtil.transferMoney and stored back under "user", so later reads
                            // of that entry see it.
                            Double balance = currentBean.getBalance() + bean.getPrice();
                            current.getResult().get(0).setBalance(BaseUtil.transferMoney(balance));
                            getDataKeeper().put("user", current);
                            // The grab callback gets 1 and the state callback gets status 1, which
                            // RPDetailActivity also shows as taken.
                            callBack.grabRpResult(1);
                            if (stateCallBack != null) {
                                stateCallBack.redPackedState(1);
                            }
                            // The detail screen receives the opened bean, so it skips its own
                            // request. Passing null as its state callback leaves RPDetailActivity
                            // with none. Finishing afterwards leaves only the detail screen.
                            RPDetailActivity.startPacket(response.getResult().get(0).getPayType(), mContext, bean, callBack, null);
                            finish();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "加载失败");
                    }
                }).requestRxNoHttp();
    }

    @OnClick({R.id.iv_close, R.id.iv_open_rp})
    @Override
    public void onClick(View v) {
        // Close just finishes. Open sends the request, and this screen stays until the request
        // succeeds.
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_open_rp:
                openPacket();
                break;
            default:
                break;
        }

    }

    public void loadDefault(String account) {
        // When the provider has no info for the account, nothing is set: the avatar, name and tip
        // stay as the layout left them.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (userInfo != null) {
            Glide.with(this)
                    .load(NimUIKit.getAvatar(userInfo.getAvatar()))
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 30, 0, RoundedCornersTransformation.CornerType.ALL))
                    .placeholder(R.drawable.img_default_avatar)
                    .centerCrop()
                    .crossFade(1000)
                    .into(iv_avatar);
            tv_name.setText(userInfo.getName());
            tv_tip.setText(content);
        }
    }
}
