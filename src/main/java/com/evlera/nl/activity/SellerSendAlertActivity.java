/*
 * Lets a seller edit the notice of one shop. The shop record comes in the intent extras, the text
 * is edited in a single field, and submit posts the shop id with the new notice. initData ends the
 * screen when no shop record was passed and otherwise prefills the current notice. onClick checks
 * the trimmed text before updateShopData sends it, and a successful reply shows a dialog whose
 * button closes the screen.
 */
package com.evlera.nl.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.AddShopBean;
import com.evlera.nl.bean.QueryShop;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.SuccessDialog;
import com.evlera.nl.util.StringUtils;
import com.evlera.nl.widget.dialog.QUMITipDialog;

public class SellerSendAlertActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;//标题
    @Bind(R.id.edittext)
    EditText edittext;
    @Bind(R.id.submit)
    Button submit;
    private User.ResultBean userbean;
    /**
     * Stays null unless the basemessage extra is present; updateShopData reads its id.
     */
    private QueryShop.ResultBean mBaseMessageBean = null;//基础信息
    /**
     * loading
     */
    private QUMITipDialog mDialog = null;

    @Override
    protected int getContentView() {
        // get(0) throws if the stored user has an empty result list.
        User user = (User) getDataKeeper().get("user");
        userbean = user.getResult().get(0);
        return R.layout.activity_sellersend_alert;
    }

    @Override
    protected void initWidget() {
        text_title.setText("添加公告");
    }

    @Override
    protected void initData() {
        // Without an intent, both the shop check and the prefill are skipped.
        if (mIntent != null) {
            Bundle bundle = mIntent.getExtras();
            if (bundle != null) {
                mBaseMessageBean = (QueryShop.ResultBean) bundle.getSerializable("basemessage");
            }
            if (mBaseMessageBean == null) {
                ToastUtil.showToast(SellerSendAlertActivity.this, "店铺信息为空");
                finish();
            } else {
                // Only a notice with non-whitespace text is copied into the field, untrimmed.
                if (mBaseMessageBean.getNotice() != null && mBaseMessageBean.getNotice().trim().length() > 0) {
                    edittext.setText(mBaseMessageBean.getNotice());
                }
            }
        }
    }


    @OnClick({R.id.button_title_left, R.id.submit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.submit:
                // Trimmed before both checks, so spaces alone count as empty and length is
                // measured without outer spaces: 300 characters pass, while 301 show the length
                // toast and send nothing.
                String info = edittext.getText().toString().trim();
                if (StringUtils.isEmpty(info)) {
                    ToastUtil.showToast(SellerSendAlertActivity.this, "公告内容不能为空");
                } else if (info != null && info.length() > 300) {
                    ToastUtil.showToast(SellerSendAlertActivity.this, "公告内容长度为1-300");
                } else {
                    updateShopData(info);
                }
                break;
        }
    }

    /**
     * 编辑店铺信息请求
     */

    private void updateShopData(String info) {
        // Queued JSON post of the shop id and the notice. Code 0 counts as success; any other code
        // toasts the server message and keeps the screen open.
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://www.service-host.example/nl_service/retailersService/updateShop")
                .setQueue(true)
                .requestJsonObjectEntity().addEntityParameter("id", mBaseMessageBean.getId())
                .addEntityParameter("notice", info)
                .transitionToRequest()
                .builder(AddShopBean.class,
                        new OnIsRequestListener<AddShopBean>() {
                            @Override
                            public void onNext(AddShopBean response) {
                                if ("0".equals(response.getCode())) {

                                    SuccessDialog sd = new SuccessDialog(SellerSendAlertActivity.this, 0);
                                    sd.setMessage("发布成功");
                                    // Not cancelable, so the screen closes only through the
                                    // dialog's submit button.
                                    sd.setCancelable(false);
                                    sd.setOnClickSubmit(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            finish();
                                        }
                                    });
                                    sd.show();
                                } else {
                                    ToastUtil.showToast(SellerSendAlertActivity.this, response.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a failed request the toast shows the throwable's own message.
                                ToastUtil.showToast(SellerSendAlertActivity.this, e.getMessage());

                            }
                        }).requestRxNoHttp();
    }

    /**
     * 得到loading
     */
    private QUMITipDialog getLoadingDialog() {
        // Built on the first call and reused, so one loading dialog exists per activity.
        if (mDialog == null) {
            mDialog = new QUMITipDialog.Builder(mContext).setIconType(1).setTipWord("请稍后...").create();
        }
        return mDialog;
    }

    /**
     * 弹出alertDialog
     */
    private void showResultDialog(String msg) {
        // Non-cancelable dialog with the given message, whose only button closes the activity.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("发布公告");
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        dialog.show();
    }
}
