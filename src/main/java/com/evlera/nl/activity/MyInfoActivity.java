/*
 * Profile screen for the signed-in user. initData first fills the views from the cached "user"
 * object, then getInfo() fetches fresh data. On success it replaces both the fields and the cache
 * before redrawing. Each row opens an editor for a result, and on a successful return the new
 * value is shown at once and getInfo() runs again. user and bean are shared by the click handlers,
 * the result handler and the refresh.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;

/**
 * 个人信息：昵称、个性签名、嘟嘟号、行业
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that tell onActivityResult which row was edited. Nickname, autograph and
     * idcode use the same numbers as the "type" extra passed to NormalEditActivity.
     */
    private static final int REQUEST_NICKNAME = 3;
    private static final int REQUEST_AUTOGRAPH = 4;
    private static final int REQUEST_IDCODE = 5;
    private static final int REQUEST_INDUSTRY = 6;

    TextView text_title;
    ImageView avatar;
    TextView tv_nickname;
    TextView tv_autograph;
    TextView tv_idcode;
    TextView tv_industry;

    User user;
    User.ResultBean bean;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initWidget() {
        text_title = (TextView) findViewById(R.id.text_title);
        avatar = (ImageView) findViewById(R.id.avatar);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_autograph = (TextView) findViewById(R.id.tv_autograph);
        tv_idcode = (TextView) findViewById(R.id.tv_idcode);
        tv_industry = (TextView) findViewById(R.id.tv_industry);
        text_title.setText("个人信息");
        findViewById(R.id.button_title_left).setOnClickListener(this);
        findViewById(R.id.ll_nickname).setOnClickListener(this);
        findViewById(R.id.ll_autograph).setOnClickListener(this);
        findViewById(R.id.ll_idcode).setOnClickListener(this);
        findViewById(R.id.ll_industry).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        // Draws the cached data first so the screen is filled while the request below is pending.
        initPage();
        getInfo();
    }

    /**
     * Called from initData and after each successful refresh, and reads only bean. Redrawing
     * therefore overwrites any value set directly on the TextViews since the last refresh.
     */
    private void initPage() {
        Glide.with(this).load(bean.getHeadPortraitPathUrl())
                .placeholder(R.drawable.img_default_avatar)
                .centerCrop().into(avatar);
        tv_nickname.setText(bean.getNickName());
        tv_autograph.setText(bean.getAutograph());
        tv_idcode.setText(bean.getIdCode());
        tv_industry.setText(bean.getIndustryName());
    }

    /**
     * 获取自己的最新信息并保存
     */
    private void getInfo() {
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.service.example/nl_service/userService/queryUserInfo")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("queryUserId", bean.getId())
                .addEntityParameter("userId", bean.getId())
                .transitionToRequest()
                .builder(User.class, new OnIsRequestListener<User>() {
                    @Override
                    public void onNext(User response) {
                        if ("0".equals(response.getCode())) {
                            // A null or empty result is ignored, which keeps the old bean rather
                            // than failing on get(0).
                            if (response.getResult() != null && response.getResult().size() > 0) {
                                user = response;
                                bean = response.getResult().get(0);
                                // Writes back under the same "user" key that the other activities
                                // here read when they start, so they pick up the fresh record.
                                getDataKeeper().put("user", user);
                                initPage();
                            }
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.ll_nickname:
                Intent nickname = new Intent(mContext, NormalEditActivity.class);
                nickname.putExtra("type", 3);
                // Passes the current value as defaultValue so the editor opens pre-filled;
                // onActivityResult reads the edited text back under the same key.
                nickname.putExtra("defaultValue", bean.getNickName());
                startActivityForResult(nickname, REQUEST_NICKNAME);
                break;
            case R.id.ll_autograph:
                Intent autograph = new Intent(mContext, NormalEditActivity.class);
                autograph.putExtra("type", 4);
                autograph.putExtra("defaultValue", bean.getAutograph());
                startActivityForResult(autograph, REQUEST_AUTOGRAPH);
                break;
            case R.id.ll_idcode:
                Intent idcode = new Intent(mContext, NormalEditActivity.class);
                idcode.putExtra("type", 5);
                idcode.putExtra("defaultValue", bean.getIdCode());
                startActivityForResult(idcode, REQUEST_IDCODE);
                break;
            case R.id.ll_industry:
                // The industry picker gets no current value, but its reply is still read from
                // "defaultValue".
                startActivityForResult(new Intent(mContext, SelectIndustryActivity.class), REQUEST_INDUSTRY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Any OK result that carries data triggers the refresh below, even for a request code
            // the switch does not match.
            String value = data.getStringExtra("defaultValue");
            switch (requestCode) {
                case REQUEST_NICKNAME:
                    tv_nickname.setText(value);
                    break;
                case REQUEST_AUTOGRAPH:
                    tv_autograph.setText(value);
                    break;
                case REQUEST_IDCODE:
                    tv_idcode.setText(value);
                    break;
                case REQUEST_INDUSTRY:
                    tv_industry.setText(value);
                    break;
            }
            //保存修改后的信息
            getInfo();
        }
    }
}
