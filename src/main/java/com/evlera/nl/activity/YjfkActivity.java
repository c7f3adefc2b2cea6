/*
 * Collects feedback text from the user and posts it together with the current user's id. The
 * stored user is read when the layout id is returned, and its first result entry is kept for the
 * send request. The submit button and the title's right text both send. A blank entry sends
 * nothing; a code "0" reply clears the text and closes the screen, while a server error or failed
 * request only shows a toast, so the text stays for another try.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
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

/**
 * 意见反馈
 */

public class YjfkActivity extends BaseActivity implements View.OnClickListener {
    //返回
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    //标题
    @Bind(R.id.text_title)
    TextView text_title;
    /**
     * A second trigger for sending, handled the same way as the submit button.
     */
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.edittext)
    EditText edittext;
    /**
     * The first entry of the stored user's result list; its id is sent as userId with each
     * feedback.
     */
    private User.ResultBean userbean;


    @Override
    protected int getContentView() {
        //获取本地当前用户
        User user = (User) getDataKeeper().get("user");
        // Requires a User stored under "user" with a non-empty result list; otherwise this line
        // throws before the layout id is returned.
        userbean = user.getResult().get(0);
        return R.layout.activity_yjfk;

    }

    @Override
    protected void initWidget() {
        text_title.setText("意见反馈");
    }

    @Override
    protected void initData() {
    }

    @Override
    @OnClick({R.id.button_title_left, R.id.title_right, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.button_title_left:
                finish();
                break;
            case R.id.submit:
            // Falls through from submit, so both ids send the same trimmed text. For example, "
            // ok " is sent as "ok", while text that trims to empty makes no request.
            case R.id.title_right:
                String content = edittext.getText().toString().trim();
                if (!StringUtils.isEmpty(content)) {
                    RxNoHttpUtils.rxNoHttpRequest()
                            .post()
                            .url("http://www.api-host.example/nl_service/systemService/addSysFeedback")
                            .setQueue(true)
                            .requestJsonObjectEntity()
                            .addEntityParameter("content", content)
                            .addEntityParameter("userId", userbean.getId())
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
                                    // The text is cleared and the screen closed only on code "0";
                                    // any other code shows the server's msg and keeps what was
                                    // typed.
                                    if ("0".equals(response.getCode())) {
                                        ToastUtil.showToast(mContext, "保存成功");
                                        edittext.setText("");
                                        finish();

                                    } else {
                                        ToastUtil.showToast(mContext, response.getMsg());

                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On a failed request the text is kept, so the user can tap
                                    // send again.
                                    ToastUtil.showToast(mContext, "保存失败");

                                }
                            })
                            .requestRxNoHttp();
                }

                break;
        }

    }
}
