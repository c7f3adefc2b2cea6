/*
 * Edits one text value on a single screen and sends it to the server: a group name, a friend's
 * nickname, or the user's nickName, autograph or idCode. The integer extra "type" picks the title
 * and hint in initWidget, and in onClick it picks the check and the request used for the trimmed
 * text. Each request posts a JSON body with the current user's id, which getContentView reads from
 * the stored "user" object, and supplies a waiting dialog. A "0" result code returns the value
 * under "defaultValue" with RESULT_OK after one second; other codes or errors show a toast and
 * keep the screen open.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.StringUtils;
import com.evlera.nl.widget.dialog.QUMITipDialog;

public class NormalEditActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.et_value)
    EditText et_value;

    /**
     * Initial text from the caller; when present it fills the field with the cursor at its end.
     */
    private String defaultValue;
    /**
     * Selects the mode: 1 and 7 rename a group, 2 sets a friend's nickname, 3 the nickName, 4 the
     * autograph and 5 the idCode. Any other value keeps the layout's own title and hint and makes
     * submit do nothing.
     */
    private int type;
    /**
     * Trimmed text read on the last submit.
     */
    private String value;
    /**
     * Group id sent by updateTeam; 0 when the caller passes no "teamId".
     */
    private int teamId;
    /**
     * Friend's user id sent by updateFriendNickname; 0 when the caller passes no "friendId".
     */
    private int friendId;

    /**
     * First entry of the stored User's result list; every request sends its id.
     */
    User.ResultBean bean;

    @Override
    protected int getContentView() {
        // If the "user" lookup yields null, user.getResult() throws here before any layout is set.
        User user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        return R.layout.activity_normal_edit;
    }

    @Override
    protected void initWidget() {
        // Both int extras default to 0, and 0 matches no branch below, so a caller must pass
        // "type" for the screen to do anything.
        type = mIntent.getIntExtra("type", 0);
        defaultValue = mIntent.getStringExtra("defaultValue");
        teamId = mIntent.getIntExtra("teamId", 0);
        friendId = mIntent.getIntExtra("friendId", 0);

        if (type == 1) {
            text_title.setText("群聊名称");
            et_value.setHint("输入群名称");
        } else if (type == 2) {
            text_title.setText("备注信息");
            et_value.setHint("请输入");
        } else if (type == 3) {
            text_title.setText("修改昵称");
            et_value.setHint("请输入昵称");
        } else if (type == 4) {
            text_title.setText("个性签名");
            // Only the signature mode grows the field to four lines and pins the text to the top,
            // which leaves room for longer input.
            et_value.setMinLines(4);
            et_value.setGravity(Gravity.TOP);
            et_value.setHint("请输入个性签名");
        } else if (type == 5) {
            text_title.setText("嘟嘟号");
            et_value.setHint("请输入字母数字");
        } else if (type == 7){
            text_title.setText("群聊名称");
            et_value.setHint("请输入群聊名称");
        }

        if (defaultValue != null) {
            et_value.setText(defaultValue);
            // Puts the cursor after the last character so that typing adds to the given value.
            et_value.setSelection(defaultValue.length());
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left, R.id.submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;

            case R.id.submit:
                // Trimmed before the check and the send, so leading and trailing spaces never
                // reach the server.
                value = et_value.getText().toString().trim();
                // Modes 1, 2, 3, 5 and 7 refuse blank text with a toast. Mode 4 treats blank text
                // as a request to clear the signature.
                if (type == 1) {
                    if (StringUtils.isBlank(value)) {
                        ToastUtil.showToast(mContext, "请输入群名称");
                    } else {
                        updateTeam(value);
                    }
                } else if (type == 2) {
                    if (StringUtils.isBlank(value)) {
                        ToastUtil.showToast(mContext, "请输入备注");
                    } else {
                        updateFriendNickname(value);
                    }
                } else if (type == 3) {
                    if (StringUtils.isBlank(value)) {
                        ToastUtil.showToast(mContext, "请输入昵称");
                    } else {
                        updateUserInfo("nickName",value);
                    }
                } else if (type == 4) {
                    if (StringUtils.isBlank(value)) {
                        // Because 0 is an int, this call picks the int overload, which sends
                        // isClearAutograph = 0 and hands back an empty "defaultValue".
                        updateUserInfo("isClearAutograph",0);
                    } else {
                        updateUserInfo("autograph",value);
                    }
                } else if (type == 5) {
                    if (StringUtils.isBlank(value)) {
                        ToastUtil.showToast(mContext, "请输入嘟嘟号");
                    } else {
                        updateUserInfo("idCode",value);
                    }
                } else if (type == 7) {
                    if (StringUtils.isBlank(value)) {
                        ToastUtil.showToast(mContext, "请输入群聊名称");
                    } else {
                        updateTeam(value);
                    }
                }
                break;
        }
    }

    //修改用户信息
    private void updateUserInfo(String type, final String value) {
        // Posts the user's id plus one field whose key is the type parameter (nickName, autograph
        // or idCode) and whose value is the string. Inside this method the parameter hides the
        // mode field of the same name.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/userService/updateUser")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", bean.getId())//用戶id
                .addEntityParameter(type, value)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    // Supplies a new waiting dialog each time a request asks for one.
                    @Override
                    public Dialog getDialog() {
                        return new QUMITipDialog.Builder(mContext)
                                .setIconType(1)
                                .setTipWord("请稍后...")
                                .create();
                    }
                })
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(final BaseResponse response) {
                        // Success is the code "0" compared as a string. Because the literal is the
                        // receiver, a null code counts as failure instead of throwing.
                        if ("0".equals(response.getCode())) {
                            // Posting on the submit button delays the close by 1000 ms. The caller
                            // then receives the new text in "defaultValue" with RESULT_OK.
                            submit.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.putExtra("defaultValue",value);
                                    setResult(RESULT_OK,intent);
                                    finish();
                                }
                            },1000);
                        } else {
                            // Shows the server's own message for any other code, and the screen
                            // stays open so the user can try again.
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows a fixed toast rather than the exception text.
                        ToastUtil.showToast(mContext, "保存失败");
                    }
                })
                .requestRxNoHttp();
    }

    //个性签名
    private void updateUserInfo(String type, final int value) {
        // Same request as the string version, but it sends an int value; only the signature-clear
        // path calls it.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/userService/updateUser")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", bean.getId())//用戶id
                .addEntityParameter(type, value)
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
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(final BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            submit.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    // Returns an empty string instead of the number that was sent,
                                    // so the caller shows the cleared signature as empty.
                                    intent.putExtra("defaultValue","");
                                    setResult(RESULT_OK,intent);
                                    finish();
                                }
                            },1000);
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "保存失败");
                    }
                })
                .requestRxNoHttp();
    }

    //修改群聊名称
    private void updateTeam(final String value) {
        // Renames the group given by teamId on behalf of the current user. Modes 1 and 7 both land
        // here, so they differ only in title and hint.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/scTeamService/updateTeam")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("teamId", teamId)//群聊主键
                .addEntityParameter("userId", bean.getId())//用戶id
                .addEntityParameter("name", value)//群聊名称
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
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(final BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            // This request alone shows a success toast before the one-second
                            // delay.
                            ToastUtil.showToast(mContext, "保存成功");
                            submit.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.putExtra("defaultValue",value);
                                    setResult(RESULT_OK,intent);
                                    finish();
                                }
                            },1000);
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This request alone shows the exception's own message instead of a fixed
                        // text.
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

    //修改好友备注
    private void updateFriendNickname(final String value) {
        // Sets the nickname the current user keeps for friendId.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/scUserService/updateFriendNickName")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())//用戶id
                .addEntityParameter("friendUserId", friendId)//好友id
                .addEntityParameter("nickName", value)//备注昵称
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
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(final BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            submit.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.putExtra("defaultValue",value);
                                    setResult(RESULT_OK,intent);
                                    finish();
                                }
                            },1000);
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "保存失败");
                    }
                })
                .requestRxNoHttp();
    }
}
