/*
 * Edits the current user's nickname within one team. The save tap trims the input and rejects an
 * empty value. Otherwise it first updates the nickname through the NIM TeamService using the
 * string team id. Only after that succeeds does it post the same nickname to the app server with
 * the int team id. Whatever the server replies, the screen returns RESULT_OK with the new
 * nickname, while a NIM failure only shows a toast.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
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
import com.yanzhenjie.nohttp.Logger;

public class GroupNicknameActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.et_nickname)
    EditText et_nickname;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;

    /**
     * The int team id from the "teamId" extra, sent to the app server; 0 if the extra is absent.
     */
    private int teamId;
    /**
     * The string team id from the "id" extra, passed to the NIM SDK call.
     */
    private String id;
    User.ResultBean bean;

    @Override
    protected int getContentView() {
        // The stored user is read here so bean is set before any save can run; the first result's
        // id goes into the server request.
        User user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        return R.layout.activity_group_nickname;
    }

    @Override
    protected void initWidget() {
        teamId = mIntent.getIntExtra("teamId", 0);
        id = mIntent.getStringExtra("id");
        text_title.setText("我在本群的昵称");
        title_right.setText("保存");
        title_right.setTextColor(mContext.getResources().getColor(R.color.t_3));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left, R.id.title_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.title_right:
                // The input is trimmed first, so a field holding only spaces counts as empty, and
                // " Tom " is saved as "Tom".
                final String value = et_nickname.getText().toString().trim();
                if (StringUtils.isEmpty(value)) {
                    ToastUtil.showToast(mContext, "请输入群昵称");
                    return;
                }
                updateTeamInfo(value);
                break;
        }
    }

    private void updateTeamInfo(final String value) {
        // The NIM nickname is updated first, and the app server request is made only from its
        // success callback. A NIM failure therefore never reaches the server.
        NIMClient.getService(TeamService.class).updateMyTeamNick(id, value).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // Runs inside the NIM success callback and shows the progress dialog supplied by
                // the listener below.
                RxNoHttpUtils.rxNoHttpRequest()
                        .post()
                        .url("http://api.service.example/nl_service/scTeamService/updateTeamMemberInfo")
                        .setQueue(true)
                        .requestJsonObjectEntity()
                        .addEntityParameter("teamId", teamId)
                        .addEntityParameter("nickName", value)
                        .addEntityParameter("userId", bean.getId())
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
                            public void onNext(BaseResponse response) {
                                // Returns the saved nickname to the caller under "defaultValue"
                                // with RESULT_OK.
                                Intent intent = new Intent();
                                intent.putExtra("defaultValue", value);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onError(Throwable error) {
                                // The error path returns the same result as success; by this point
                                // the NIM nickname has already been changed.
                                Intent intent = new Intent();
                                intent.putExtra("defaultValue", value);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }).requestRxNoHttp();
            }

            @Override
            public void onFailed(int code) {
                // On a NIM failure the code is logged and a toast shown, and the screen stays open
                // with the typed text and no result set.
                Logger.e("code" + code);
                ToastUtil.showToast(mContext, "保存失败");
            }

            @Override
            public void onException(Throwable exception) {
                // Exceptions get the same toast, and again no result is set.
                ToastUtil.showToast(mContext, "保存失败");
            }
        });

    }
}
