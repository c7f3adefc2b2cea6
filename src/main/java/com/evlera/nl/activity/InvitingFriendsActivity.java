/*
 * Shows the signed-in user's invitation code, friend count and invitation rules. They are fetched
 * from the server when the screen opens and again whenever a launched screen returns. getData
 * posts the user id. Its callback either shows the code with a copy button or swaps in a prompt to
 * set one, and it keeps a response that carries a code in invitationFriend. onClick reads that
 * stored response to copy the code or hand it to InvitingCardActivity, or it opens
 * NormalEditActivity so the user can set a code.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.InvitationFriend;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;

public class InvitingFriendsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_back)
    ImageView title_back;

    @Bind(R.id.text_copy)
    TextView text_copy;
    @Bind(R.id.text_invite_code)
    TextView text_invite_code;
    @Bind(R.id.text_friend_num)
    TextView text_friend_num;
    @Bind(R.id.text_invite_rule)
    TextView text_invite_rule;
    @Bind(R.id.text_no_code)
    TextView text_no_code;
    @Bind(R.id.text_set_code)
    TextView text_set_code;

    /**
     * Holds the last response whose first result had a non-empty idCode. It stays null until such
     * a response arrives, and a later response without a code does not replace it.
     */
    private InvitationFriend invitationFriend;

    @Override
    protected int getContentView() {
        return R.layout.activity_inviting_friends;
    }

    @Override
    protected void initWidget() {
        getData();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.title_back, R.id.text_copy, R.id.text_set_code, R.id.create_card})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.text_copy:
                // Reads idCode from invitationFriend without a null check. It relies on the copy
                // button being made visible only in the onNext branch that also assigns
                // invitationFriend.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText("Label", invitationFriend.result.get(0).idCode);
                cm.setPrimaryClip(mClipData);
                ToastUtil.showToast(this, "复制成功");
                break;
            case R.id.text_set_code:
                Intent n1 = new Intent(mContext, NormalEditActivity.class);
                // The extra type 5 is read by NormalEditActivity. Request code 5 is not checked on
                // return, because onActivityResult reloads for any result.
                n1.putExtra("type", 5);
                startActivityForResult(n1, 5);
                break;
            case R.id.create_card:
                // Checks each step down to idCode. Tapping before data has loaded, or when no code
                // is set, shows a toast asking the user to set the code first instead of opening
                // the card screen.
                if (null != invitationFriend && !invitationFriend.result.isEmpty() && invitationFriend.result.get(0) != null
                        && !TextUtils.isEmpty(invitationFriend.result.get(0).idCode)) {
                    Intent intent = new Intent(this, InvitingCardActivity.class);
                    intent.putExtra("idCode", invitationFriend.result.get(0).idCode);
                    intent.putExtra("downloadEwmUrl", invitationFriend.result.get(0).downloadEwmUrl);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(mContext, "请先设置嘟嘟号");
                }
                break;
            default:
                break;
        }
    }

    private void getData() {
        // Expects a User stored under the key user with at least one result. The first result's id
        // is the only request parameter.
        User user = (User) getDataKeeper().get("user");
        User.ResultBean resultBean = user.getResult().get(0);

        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://nl.example/nl_service/userService/queryInvitationFriend")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", resultBean.getId())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        // The back key cannot cancel the loading dialog while the request runs.
                        LoadingDialog dialog = new LoadingDialog(mContext, R.style.dialog);
                        dialog.setMessage("请稍等...");
                        dialog.setCancelable(false);
                        return dialog;
                    }
                })
                .builder(InvitationFriend.class, new OnIsRequestListener<InvitationFriend>() {
                    @Override
                    public void onNext(InvitationFriend response) {
                        // Code 0 marks success. The first result always supplies the rule text,
                        // and an empty idCode switches to the no-code prompt with the set-code
                        // button.
                        if ("0".equals(response.getCode())) {
                            text_invite_rule.setText(response.result.get(0).ruleContent);
                            if (TextUtils.isEmpty(response.result.get(0).idCode)) {
                                text_copy.setVisibility(View.GONE);
                                text_invite_code.setVisibility(View.GONE);
                                text_no_code.setVisibility(View.VISIBLE);
                                text_set_code.setVisibility(View.VISIBLE);
                            } else {
                                invitationFriend = response;
                                text_copy.setVisibility(View.VISIBLE);
                                text_invite_code.setVisibility(View.VISIBLE);
                                text_no_code.setVisibility(View.GONE);
                                text_set_code.setVisibility(View.GONE);

                                text_friend_num.setText(String.valueOf(response.result.get(0).friendNum));
                                text_invite_code.setText(response.result.get(0).idCode);
                            }
                        } else {
                            text_copy.setVisibility(View.GONE);
                            // On a failure code the server's message is shown and only the copy
                            // button is hidden.
                            ToastUtil.showToast(mContext, response.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        text_copy.setVisibility(View.GONE);
                        ToastUtil.showToast(mContext, "获取数据失败");
                    }
                })
                .requestRxNoHttp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every returned result, including a cancelled one, so a code set in
        // NormalEditActivity appears without reopening this screen.
        getData();
    }
}
