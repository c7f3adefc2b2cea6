/*
 * Edits a team's announcement. The user types into et_notice and taps the right title action,
 * which posts the team id, the current user's id and the trimmed text as a JSON body to the
 * team-update service. A tip dialog is shown while the request runs. On a response code of "0" the
 * activity waits one second, returns the text as the "defaultValue" extra with RESULT_OK and
 * finishes; any other code toasts the server message. bean is filled in getContentView and read by
 * the request, so saving relies on that call having happened first.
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

public class GroupNoticeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.et_notice)
    EditText et_notice;

    /**
     * Team whose announcement is saved. It is read from the "teamId" intent extra in initWidget
     * and is 0 when the extra is missing.
     */
    private int teamId;
    /**
     * First result entry of the stored "user" object. It supplies the userId sent with the update.
     */
    User.ResultBean bean;

    @Override
    protected int getContentView() {
        // Assumes a "user" entry with at least one result was stored earlier. Nothing here checks
        // for null or an empty result list.
        User user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        return R.layout.activity_group_notice;
    }

    @Override
    protected void initWidget() {
        teamId = mIntent.getIntExtra("teamId", 0);
        text_title.setText("群公告");
        title_right.setText("保存");

    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.button_title_left, R.id.title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.title_right:
                // Trimming makes input of only spaces count as empty, so it is rejected with a
                // toast instead of being sent.
                String value = et_notice.getText().toString().trim();
                if (StringUtils.isEmpty(value)) {
                    ToastUtil.showToast(mContext, "请输入公告内容");
                } else {
                    updateTeamAnnou(value);
                }
                break;
        }
    }

    private void updateTeamAnnou(String value) {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://service.example/nl_service/scTeamService/updateTeam")
                // 设置请求对象
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("teamId", teamId)
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("announcement", value)
                // 网络请求过渡
                .transitionToRequest()
                // 绑定进度条
                .setDialogGetListener(new DialogGetListener() {
                    // Supplies the progress dialog bound to this request while it is in flight.
                    @Override
                    public Dialog getDialog() {
                        return new QUMITipDialog.Builder(mContext)
                                .setIconType(1)
                                .setTipWord("请稍后...")
                                .create();
                    }
                })
                //构建公共响应实体
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse t) {
                        // Success is signalled only by the code string "0". Any other code,
                        // including null, shows the server's message instead.
                        if ("0".equals(t.getCode())) {
                            // The result is posted on text_title with a 1000 ms delay, so finish
                            // runs on the UI thread one second after the response. value is the
                            // trimmed text the user entered.
                            text_title.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    // The caller receives the saved text under "defaultValue".
                                    intent.putExtra("defaultValue", value);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }, 1000);
                        } else {
                            ToastUtil.showToast(mContext, t.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows a generic save-failed toast. The activity
                        // stays open with the text intact, so the user can tap save again.
                        ToastUtil.showToast(mContext, "保存失败");
                    }
                })
                //Rx请求体发送请求
                .requestRxNoHttp();
    }

}
