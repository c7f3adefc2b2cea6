/*
 * Sends a transfer to another user. The target id and priceType come from the launching intent,
 * and the recipient's profile is loaded to fill the header. The entered amount is checked and
 * posted as a transfer, which then either returns its result to the caller at once (priceType 1)
 * or goes through a payment screen whose result is relayed. price and content are written in
 * onClick and read later by the request callback and onActivityResult. current is filled by
 * getInfo and read by initPage and by the default note.
 */
package com.evlera.nl.activity;

import android.app.Activity;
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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ZhuanzhangActivity extends BaseActivity implements View.OnClickListener {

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
    @Bind(R.id.tv_unit)
    TextView tv_unit;
    /**
     * Created on first use and reused, so the note text typed earlier stays in the same dialog
     * instance.
     */
    private ZhuanzhangDialog zhuanzhangDialog;
    private PayDialog payDialog;

    /**
     * current is the recipient's profile and stays null until getInfo succeeds; bean is the
     * signed-in user, taken as the first entry of the cached "user" object.
     */
    private User.ResultBean current;
    private User.ResultBean bean;
    /**
     * Kept as the string from the intent; it is parsed with Integer.valueOf when the transfer is
     * sent and when the profile screen is opened.
     */
    private String toUserId;
    /**
     * price holds the trimmed amount text at submit time. It is sent to the server as a Double but
     * passed back to callers as the original string.
     */
    private String price;
    private String content;
    /**
     * Defaults to 0 when the extra is missing; only the value 1 switches the title, the unit label
     * and the result path.
     */
    int priceType;


    @Override
    protected int getContentView() {
        return R.layout.activity_zhuanzhang;
    }

    @Override
    protected void initWidget() {
        toUserId = mIntent.getStringExtra("toUserId");
        priceType = mIntent.getIntExtra("priceType", 0);
        // Any priceType other than 1, including the default 0, gets the plain transfer title and
        // currency unit.
        text_title.setText(priceType == 1 ? "积分转账" : "转账");
        tv_unit.setText(priceType == 1 ? "TFOA" : "￥");
    }

    @Override
    protected void initData() {
        getInfo();
    }

    /**
     * Posts queryUserInfo with the recipient id and the signed-in user id. A code of "0" counts as
     * success, and the first result becomes current before the page is filled; any other code
     * shows the server message.
     */
    private void getInfo() {

        // Expects the data keeper to already hold a "user" object with at least one result.
        User user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://service.example/nl_service/userService/queryUserInfo")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("queryUserId", toUserId)
                .addEntityParameter("userId", bean.getId())
                .transitionToRequest()
                .builder(User.class, new OnIsRequestListener<User>() {
                    @Override
                    public void onNext(User response) {

                        // Calling equals on the literal keeps a null code from throwing and treats
                        // it as a failure.
                        if ("0".equals(response.getCode())) {
                            current = response.getResult().get(0);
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

    /**
     * Posts the transfer with userId, the amount parsed to Double, toUserId parsed to Integer, the
     * note as extMessage (which may be empty) and priceType. It must run after onClick has set
     * price and content.
     */
    private void add_transaction() {
        User user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("https://service.example/nl_service/scUserService/addUserTransferAccount")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("price", Double.valueOf(price))
                .addEntityParameter("toUserId", Integer.valueOf(toUserId))
                .addEntityParameter("extMessage", content)
                .addEntityParameter("priceType", priceType)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    // Supplies the waiting dialog that the request helper shows while this request
                    // is in flight.
                    @Override
                    public Dialog getDialog() {
                        return new QUMITipDialog.Builder(mContext)
                                .setIconType(1)
                                .setTipWord("请稍后...")
                                .create();
                    }
                })
                .builder(Transfer.class, new OnIsRequestListener<Transfer>() {
                    @Override
                    public void onNext(Transfer response) {

                        if ("0".equals(response.getCode())) {
                            Transfer.ResultBean resultBean = response.getResult().get(0);
                            // The default note is built only after the server reply, so the server
                            // got the empty extMessage while the result extras carry the generated
                            // text; if current is still null, the nickname part is empty.
                            if (StringUtils.isEmpty(content)){
                                content = "转账给"+(current != null ? current.getNickName() : "");
                            }
                            // priceType 1 finishes here and returns the transfer id, note, amount
                            // and priceType. Any other type opens OrderPayActivity with request
                            // code 1, and its outcome arrives in onActivityResult.
                            if (priceType == 1){
                                Intent intent = new Intent();
                                intent.putExtra("packet_id", resultBean.getId());
                                intent.putExtra("packet_name", content);
                                intent.putExtra("money", price);
                                intent.putExtra("priceType", priceType);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }else {
                                Intent intent = new Intent(mContext, OrderPayActivity.class);
                                intent.putExtra("type", 3);
                                intent.putExtra("packet_id", Integer.valueOf(resultBean.getId()));
                                intent.putExtra("payNum", "007");
                                intent.putExtra("money", price);
                                intent.putExtra("orderNumber", resultBean.getOrderNumber());
                                intent.putExtra("subject", content);
                                startActivityForResult(intent, 1);
                            }
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "保存失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * Loads the avatar into the ImageView with 30-pixel rounded bottom corners, a default
     * placeholder, a 0.3-scale thumbnail first and a 1000 ms cross-fade, then fills the name and
     * account line.
     */
    private void initPage() {
        //头像

        Glide.with(this).load(current.getHeadPortraitPathUrl())
                .bitmapTransform(new RoundedCornersTransformation(mContext, 30, 30, RoundedCornersTransformation.CornerType.BOTTOM))
                .placeholder(R.drawable.img_default_avatar)
                .centerCrop()
                .thumbnail(0.3f)
                .crossFade(1000)
                .into(avatar);
        nickname.setText(current.getNickName());
        // The account line shows idCode when present and otherwise falls back to the phone number
        // passed through BaseUtil.getHidePhone.
        if (!StringUtil.isEmpty(current.getIdCode())) {
            telNum.setText("账号:" + current.getIdCode());
        } else {
            telNum.setText("账号:" + BaseUtil.getHidePhone(current.getTelNum()));
        }
    }

    @OnClick({R.id.button_title_left, R.id.zhuanzhang, R.id.shuoming, R.id.ll_user, R.id.change_type})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.zhuanzhang:
                // Three checks run in order and each one ends the case with a toast. Empty input
                // fails first. Text that Double cannot parse, such as "abc", fails next. Values
                // below 0.01 fail last, so "0.005" is rejected and "0.01" passes.
                price = et_price.getText().toString().trim();
                if (StringUtils.isEmpty(price)) {
                    ToastUtil.showToast(mContext, "请输入金额");
                    break;
                }
                Double d_money;
                try {
                    d_money = Double.valueOf(price);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(mContext, "请输入正确的金额");
                    break;
                }
                if (d_money < 0.01) {
                    ToastUtil.showToast(mContext, "请输入正确的金额");
                    break;
                }
                // The note is read from the shuoming text, which showZhuanZhang fills from its
                // dialog.
                content = shuoming.getText().toString().trim();
                add_transaction();
                break;
            case R.id.shuoming:
                showZhuanZhang();
                break;
            case R.id.ll_user:
                Intent intent = new Intent(mContext, OtherInfoActivity.class);
                intent.putExtra("id", Integer.valueOf(toUserId));
                startActivity(intent);
                break;
            case R.id.change_type:
                intent = new Intent(mContext, PayTypeActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Reuses the one dialog instance and sets its listener again on each call. The right button
     * copies the dialog's text into shuoming; the left button only closes it.
     */
    private void showZhuanZhang() {
        if (zhuanzhangDialog == null) {
            zhuanzhangDialog = new ZhuanzhangDialog(mContext);
        }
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
        // Only request code 1 with RESULT_OK is relayed. packet_id comes from the payment screen's
        // returned data, while the note and amount come from the fields set before payment. Unlike
        // the priceType 1 path, no priceType extra is added.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Intent intent = new Intent();
                    intent.putExtra("packet_id", data.getStringExtra("packet_id"));
                    intent.putExtra("packet_name", content);
                    intent.putExtra("money", price);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
            }
        }
        // The super call runs for every result, relayed or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The dialog is created once and reused; its right button closes it and then closes the whole
     * screen.
     */
    private void showPayDialog() {
        if (payDialog == null) {
            payDialog = new PayDialog(mContext);
        }
        payDialog.setButtonListener(new PayDialog.OnButtonListener() {

            @Override
            public void onRightButtonClick(PayDialog dialog) {
                dialog.cancel();
                finish();
            }
        });
        payDialog.show();
    }
}
