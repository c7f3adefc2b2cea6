/*
 * Company certification form built on AuthFormActivity. The subclass supplies the layout, the
 * query endpoint and response class, and a state reader that looks only at the first result; it
 * also does its own validation and sending. Submission goes to the update endpoint when mState is
 * 2, otherwise to the add endpoint.
 */
package com.evlera.nl.activity;

import android.widget.EditText;

import com.evlera.nl.R;
import com.evlera.nl.base.HttpConstant;
import com.evlera.nl.bean.QueryDianPuAuth;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.StringUtils;

/**
 * 企业认证：未认证时提交（addShopEnterpriseAuth），被拒绝后重新提交（updateShopEnterpriseAuth）
 */
public class Qyrzctivity extends AuthFormActivity<QueryDianPuAuth> {

    private EditText qyrz_typename;
    private EditText qyrz_zch;
    private EditText qyrz_legalperson;
    private EditText qyrz_busaddress;
    private EditText qyrz_jyfw;
    private EditText qyrz_jyqx;
    private EditText qyrz_fzjg;

    @Override
    protected int getContentView() {
        return R.layout.activity_qyrz;
    }

    @Override
    protected void initWidget() {
        qyrz_typename = (EditText) findViewById(R.id.qyrz_typename);
        qyrz_zch = (EditText) findViewById(R.id.qyrz_zch);
        qyrz_legalperson = (EditText) findViewById(R.id.qyrz_legalperson);
        qyrz_busaddress = (EditText) findViewById(R.id.qyrz_busaddress);
        qyrz_jyfw = (EditText) findViewById(R.id.qyrz_jyfw);
        qyrz_jyqx = (EditText) findViewById(R.id.qyrz_jyqx);
        qyrz_fzjg = (EditText) findViewById(R.id.qyrz_fzjg);
        // Passes the title, the state and submit view ids, the two state labels, then the ids of
        // all seven inputs.
        initForm("企业认证", R.id.qyrz_state, R.id.qyrz_submit, "未认证", "已认证", R.id.qyrz_typename, R.id.qyrz_zch,
                R.id.qyrz_legalperson, R.id.qyrz_busaddress, R.id.qyrz_jyfw, R.id.qyrz_jyqx, R.id.qyrz_fzjg);
    }

    @Override
    protected void initData() {
        initForm("tsnum_14");
    }

    @Override
    protected String getQueryUrl() {
        return HttpConstant.QUERY_SHOP_ENTERPRISE_AUTH;
    }

    @Override
    protected Class<QueryDianPuAuth> getQueryClass() {
        return QueryDianPuAuth.class;
    }

    @Override
    protected int readState(QueryDianPuAuth response) {
        // Returns -1 when the result list is null or empty, or its first entry is null; otherwise
        // returns that first entry's apply state.
        return response.getResult() != null && response.getResult().size() > 0 && response.getResult().get(0) != null
                ? response.getResult().get(0).getApplyState() : -1;
    }

    @Override
    protected void submit() {
        String typeName = text(qyrz_typename);
        String zch = text(qyrz_zch);
        String legalPerson = text(qyrz_legalperson);
        String busAddress = text(qyrz_busaddress);
        // Only type, registration number, legal person and business address are required; the last
        // three fields are sent as entered, even when empty.
        if (StringUtils.isEmpty(typeName) || StringUtils.isEmpty(zch) || StringUtils.isEmpty(legalPerson)
                || StringUtils.isEmpty(busAddress)) {
            ToastUtil.showToast(mContext, "请填写企业类型、注册号、法人和经营地址");
            return;
        }
        // After the URL and success text, parameters follow as alternating key and value pairs;
        // for example, mState 2 posts to the update endpoint, while 0 or -1 posts to the add
        // endpoint.
        send(mState == 2 ? HttpConstant.UPDATE_SHOP_ENTERPRISE_AUTH : HttpConstant.ADD_SHOP_ENTERPRISE_AUTH, "提交成功，请等待审核",
                "userId", userBean.getId(), "typeName", typeName, "zch", zch, "legalPerson", legalPerson,
                "busAddress", busAddress, "jyfw", text(qyrz_jyfw), "jyqx", text(qyrz_jyqx), "fzjg", text(qyrz_fzjg));
    }
}
