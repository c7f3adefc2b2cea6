/*
 * Lets the user pay a given recipient. initWidget reads toUserId, payUserId and an optional preset
 * price from the intent, and initData then fetches the recipient's profile into current so
 * initPage can show avatar, nickname and account. Tapping zhuanzhang validates the amount, takes
 * the remark from shuoming into content and posts the transfer. A successful reply opens
 * OrderPayActivity with request code 1. When that returns RESULT_OK, onActivityResult hands
 * packet_id, content and price back to the caller and closes. price and content are shared between
 * the click handler, the transfer callback and the result handler.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.Transfer;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.PayDialog;
import com.evlera.nl.dialog.ZhuanzhangDialog;
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.util.StringUtils;
import com.evlera.nl.widget.dialog.QUMITipDialog;
import com.yanzhenjie.nohttp.Logger;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NewZhuanzhangActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.shuoming)
    TextView shuoming;
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.telNum)
    TextView telNum;
    @Bind(R.id.et_price)
    EditText et_price;
    /**
     * Recipient id kept as a string; getInfo sends it as is, while add_transaction and the ll_user
     * click convert it with Integer.valueOf and throw NumberFormatException on non-numeric text.
     */
    private String toUserId;
    private ZhuanzhangDialog zhuanzhangDialog;
    /**
     * Remark used as the order subject and returned as packet_name. It is read from shuoming at
     * confirm time and defaulted in add_transaction when empty.
     */
    private String content;
    private PayDialog payDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_zhuanzhang;
    }

    @Override
    protected void initWidget() {
        toUserId = mIntent.getStringExtra("toUserId");
        payUserId = mIntent.getStringExtra("payUserId");
        price = mIntent.getStringExtra("price");
        // A non-empty preset price is shown and made read-only by removing the key listener.
        // Without one, the field stays editable.
        if (!StringUtils.isEmpty(price)) {
            et_price.setText(price);
            et_price.setKeyListener(null);
        }
        text_title.setText("付款");
        shuoming.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        getInfo();
    }

    private void getInfo() {
        // Requires a "user" entry in the data keeper with at least one result; the first result
        // supplies the userId sent with queryUserId.
        User user = (User) getDataKeeper().get("user");
        User.ResultBean bean = user.getResult().get(0);
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://api.example/nl_service/userService/queryUserInfo").setQueue(true).requestJsonObjectEntity()
                .addEntityParameter("queryUserId", toUserId).addEntityParameter("userId", bean.getId())
                .transitionToRequest().builder(User.class, new OnIsRequestListener<User>() {
            @Override
            public void onNext(User response) {
                // Code "0" means success: only then is the first result stored in current and
                // rendered, otherwise the server message is shown.
                if ("0".equals(response.getCode())) {
                    current = response.getResult().get(0);
                    initPage();
                } else ToastUtil.showToast(mContext, response.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(mContext, "获取数据失败");
            }
        }).requestRxNoHttp();
    }

    /**
     * Recipient profile; it stays null until getInfo succeeds, which is why add_transaction checks
     * it before reading the nickname.
     */
    private User.ResultBean current;
    private String payUserId;
    private String price;

    /**
     * Posts payer, amount and recipient as numbers, so payUserId and toUserId must parse as
     * integers and price as a double. For example, "12.5" is sent as 12.5. The tip dialog from the
     * DialogGetListener is the one handed to the request for its duration.
     */
    private void add_transaction() {
        RxNoHttpUtils.rxNoHttpRequest().post().url("https://api.example/nl_service/userService/ewmUserTransferAccount").setQueue(true)
                .requestJsonObjectEntity().addEntityParameter("userId", Integer.valueOf(payUserId))
                .addEntityParameter("price", Double.valueOf(price)).addEntityParameter("toUserId", Integer.valueOf(toUserId)).transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new QUMITipDialog.Builder(mContext).setIconType(1).setTipWord("请稍后...").create();
                    }
                }).builder(Transfer.class, new OnIsRequestListener<Transfer>() {
            @Override
            public void onNext(Transfer response) {
                if ("0".equals(response.getCode())) {
                    Transfer.ResultBean resultBean = response.getResult().get(0);
                    // With no remark typed, the subject falls back to a fixed prefix plus the
                    // recipient's nickname, or the prefix alone if current is still null.
                    if (StringUtils.isEmpty(content)) {
                        content = "转账给" + (current != null ? current.getNickName() : "");
                    }
                    // Passes the server's order number and the amount to OrderPayActivity; request
                    // code 1 is the value onActivityResult matches.
                    Intent intent = new Intent(mContext, OrderPayActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("packet_id", 0);
                    intent.putExtra("payNum", "010");
                    intent.putExtra("money", price); //订单数额
                    intent.putExtra("orderNumber", resultBean.getOrderNumber());
                    intent.putExtra("subject", content);
                    startActivityForResult(intent, 1);
                } else ToastUtil.showToast(mContext, response.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(mContext, "保存失败");
            }
        }).requestRxNoHttp();
    }

    private void initPage() {
        // Loads the avatar with radius 30 and margin 30 on the bottom corners, a 0.3-size
        // thumbnail first and a 1000 ms crossfade, showing the default avatar until it arrives.
        Glide.with(this).load(current.getHeadPortraitPathUrl())
                .bitmapTransform(new RoundedCornersTransformation(mContext, 30, 30, RoundedCornersTransformation.CornerType.BOTTOM))
                .placeholder(R.drawable.img_default_avatar).centerCrop().thumbnail(0.3f).crossFade(1000).into(avatar);
        nickname.setText(current.getNickName());
        // Prefers idCode as the account text; only when it is empty does the phone number from
        // BaseUtil.getHidePhone appear.
        if (!StringUtil.isEmpty(current.getIdCode())) {
            telNum.setText("账号:" + current.getIdCode());
        } else
            telNum.setText("账号:" + BaseUtil.getHidePhone(current.getTelNum()));
    }

    @Override
    @OnClick({R.id.button_title_left, R.id.ll_user, R.id.shuoming, R.id.zhuanzhang, R.id.change_type})
    public void onClick(View iv) {
        switch (iv.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.change_type:
                Intent intent = new Intent(mContext, PayTypeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_user:
                //跳串门页
                intent = new Intent(mContext, OtherInfoActivity.class);
                intent.putExtra("id", Integer.valueOf(toUserId));
                startActivity(intent);
                break;
            case R.id.shuoming:
                showZhuanZhang();
                break;
            case R.id.zhuanzhang:
                // The amount is read back from the field, so a preset price and a typed one take
                // the same path. " 0.005" trims, parses and then fails the 0.01 minimum, while
                // "abc" fails parsing; both show the same toast.
                price = et_price.getText().toString().trim();
                if (StringUtils.isEmpty(price)) {
                    ToastUtil.showToast(mContext, "请输入金额");
                    return;
                }
                Double d_money;
                try {
                    d_money = Double.valueOf(price);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(mContext, "请输入正确的金额");
                    return;
                }
                if (d_money < 0.01) {
                    ToastUtil.showToast(mContext, "请输入正确的金额");
                    return;
                }
                // The remark is captured here, before the request, so the transfer callback and
                // onActivityResult both see it.
                content = shuoming.getText().toString().trim();
                add_transaction();
                break;
        }
    }


    /**
     * Reuses one dialog instance and sets its listener again on each show. The right button copies
     * the dialog text into shuoming, which becomes the remark at confirm time.
     */
    private void showZhuanZhang() {
        if (zhuanzhangDialog == null)
            zhuanzhangDialog = new ZhuanzhangDialog(mContext);
        zhuanzhangDialog.setButtonListener(new ZhuanzhangDialog.OnButtonListener() {
            @Override
            public void onLeftButtonClick(ZhuanzhangDialog dialog) {
                dialog.cancel();
            }

            @Override
            public void onRightButtonClick(ZhuanzhangDialog dialog) {
                shuoming.setText(dialog.getText());
                dialog.cancel();
            }
        });
        zhuanzhangDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 1 is acted on: the paid packet_id, remark and amount go back
        // to the caller and the screen closes. Every result still reaches super afterwards.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Intent intent = new Intent();
                    intent.putExtra("packet_id", data.getStringExtra("packet_id"));
                    intent.putExtra("packet_name", content);
                    intent.putExtra("money", price);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showPayDialog() {
        if (payDialog == null)
            payDialog = new PayDialog(mContext);
        payDialog.setButtonListener(new PayDialog.OnButtonListener() {
            @Override
            public void onRightButtonClick(PayDialog dialog) {
                dialog.cancel();
                Logger.e("password entered");
                finish();
            }
        });
        payDialog.show();
    }
}
