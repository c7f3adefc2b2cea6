/*
 * Screen titled "诚信认证" with a back button and an entry that opens GrrzActivity for real-name
 * authentication. Each authentication has a result bean starting as null and a state starting as
 * -1.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryDianPuAuth;
import com.evlera.nl.bean.QueryRealNameAuth;
import com.evlera.nl.bean.QueryShop;
import com.evlera.nl.core.util.ToastUtil;

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.auth_user)
    TextView auth_user;
    @Bind(R.id.auth_qiye)
    TextView auth_qiye;
    private QueryRealNameAuth.ResultBean mRealNameBean = null;// 实名认证结果
    private QueryDianPuAuth.ResultBean mDianPuBean = null; // 店铺认证结果
    private QueryShop.ResultBean mBaseMessageBean = null;
    private int mRealNameAuthState = -1; // 实名认证状态
    private int mDianPuAuthState = -1; // 店铺认证状态
    private int mBaseMessageState = -1; // 基础信息认证状态

    @Override
    protected int getContentView() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initWidget() {
        text_title.setText("诚信认证");
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.button_title_left, R.id.auth_user})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.auth_user:
                Intent intent = new Intent(mContext, GrrzActivity.class);
                // The state is always passed, so GrrzActivity receives -1 when it has not been
                // set.
                intent.putExtra("state", mRealNameAuthState);
                // Only state 2 attaches the real-name bean, serialized under "associationBean"; if
                // that bean is null a message is shown but GrrzActivity still starts without it.
                if (mRealNameAuthState == 2) {
                    if (mRealNameBean != null) {
                        Bundle bundleRealName = new Bundle();
                        bundleRealName.putSerializable("associationBean", mRealNameBean);
                        intent.putExtras(bundleRealName);
                    } else {
                        ToastUtil.showToast(mContext, "实名认证信息为空，请退出后重试");
                    }
                }
                startActivity(intent);
                break;
        }
    }
}
