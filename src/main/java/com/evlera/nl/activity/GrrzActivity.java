/*
 * Fills the shared review form with name and ID-card fields for real-name verification. The state
 * comes from the first entry of the query result, and submit checks both fields before posting
 * them with the user id.
 */
package com.evlera.nl.activity;

import android.widget.EditText;

import com.evlera.nl.R;
import com.evlera.nl.base.HttpConstant;
import com.evlera.nl.bean.QueryRealNameAuth;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.StringUtils;

/**
 * 个人实名认证：未认证时提交（addRealNameAuth），被拒绝后重新提交（updateRealNameAuth）
 */
public class GrrzActivity extends AuthFormActivity<QueryRealNameAuth> {

    private EditText grrz_name;
    private EditText grrz_idcard;

    @Override
    protected int getContentView() {
        return R.layout.activity_grrz;
    }

    @Override
    protected void initWidget() {
        grrz_name = (EditText) findViewById(R.id.grrz_name);
        grrz_idcard = (EditText) findViewById(R.id.grrz_idcard);
        // Both inputs are passed as fields so showState can lock them when submitting is not
        // allowed.
        initForm("实名认证", R.id.grrz_state, R.id.grrz_submit, "未认证", "已认证", R.id.grrz_name, R.id.grrz_idcard);
    }

    @Override
    protected void initData() {
        // The argument is the intent extra key under which a push message arrives.
        initForm("tsnum_13");
    }

    @Override
    protected String getQueryUrl() {
        return HttpConstant.QUERY_REAL_NAME_AUTH;
    }

    @Override
    protected Class<QueryRealNameAuth> getQueryClass() {
        return QueryRealNameAuth.class;
    }

    @Override
    protected int readState(QueryRealNameAuth response) {
        // Gives -1 when the list is null, empty or starts with null, so the form shows as not yet
        // verified.
        return response.getResult() != null && response.getResult().size() > 0 && response.getResult().get(0) != null
                ? response.getResult().get(0).getApplyState() : -1;
    }

    @Override
    protected void submit() {
        String name = text(grrz_name);
        String idCard = text(grrz_idcard);
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showToast(mContext, "请输入真实姓名");
            return;
        }
        // Only the length of the trimmed text is checked, e.g. 17 or 19 characters are rejected;
        // the characters themselves are not.
        if (idCard.length() != 18) {
            ToastUtil.showToast(mContext, "请输入18位身份证号");
            return;
        }
        // State 2 (rejected) posts to the update address, any other state to the add address;
        // names and values alternate as send expects.
        send(mState == 2 ? HttpConstant.UPDATE_REAL_NAME_AUTH : HttpConstant.ADD_REAL_NAME_AUTH, "提交成功，请等待审核",
                "userId", userBean.getId(), "realName", name, "idCard", idCard);
    }
}
