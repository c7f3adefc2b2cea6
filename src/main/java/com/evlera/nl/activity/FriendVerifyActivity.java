/*
 * Sends a friend request, with an optional message, to one user whose id comes from the launching
 * intent. initWidget reads that id and turns the right-hand title text into a send button.
 * Clicking it reads the message and posts the request. On a success code the screen closes one
 * second later.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;

public class FriendVerifyActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.et_msg)
    EditText et_msg;
    /**
     * Target user id from the intent extra "id"; it is 0 when the extra is absent, and that 0 is
     * sent as is.
     */
    private int id;

    @Override
    protected int getContentView() {
        return R.layout.activity_friend_verify;
    }

    @Override
    protected void initWidget() {
        id = mIntent.getIntExtra("id", 0);
        text_title.setText("朋友验证");
        title_right.setTextColor(mContext.getResources().getColor(R.color.t_3));
        title_right.setText("发送");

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
                // The trimmed message may be empty; it is sent without a check.
                String msg = et_msg.getText().toString().trim();
                addFriend(msg);
                break;
        }
    }


    private void addFriend(String msg) {
        // The sender is entry 0 of the stored "user" record, so this requires the data keeper to
        // hold one.
        User user = (User) getDataKeeper().get("user");
        User.ResultBean bean = user.getResult().get(0);
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://api.example/nl_service/scUserService/addRequestFriend")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("fromUserId", bean.getId())
                .addEntityParameter("toUserId", id)
                .addEntityParameter("type", "0")
                .addEntityParameter("msg", msg)
                .transitionToRequest()
                .builder(User.class, new OnIsRequestListener<User>() {
                    @Override
                    public void onNext(User response) {
                        // Both branches show the server's message; only code "0" schedules the
                        // close.
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, response.getMsg());
                            // Posting on a view runs finish on the main thread after 1000 ms,
                            // leaving the toast on screen for a second before the activity closes.
                            title_right.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        ToastUtil.showToast(mContext, "添加失败");
                    }
                }).requestRxNoHttp();
    }
}
