/*
 * Screen for entering a payment amount with an optional remark and returning them to the caller.
 * It pre-fills both from the "defaultValue" and "remarks" extras. On confirm it checks that the
 * amount parses and lies between 0.01 and 50000. It then puts the trimmed text back under the same
 * extra names with RESULT_OK.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.StringUtils;

public class MoneySetActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.et_value)
    EditText et_value;
    @Bind(R.id.et_remarks)
    EditText et_remarks;

    User.ResultBean bean;
    private String defaultValue;
    private String remarks;
    private String value;

    @Override
    protected int getContentView() {
        // Takes the first result entry of the "user" object held by getDataKeeper, which requires
        // that object to be present with at least one entry.
        User user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        return R.layout.activity_money_set;
    }

    @Override
    protected void initWidget() {
        defaultValue = mIntent.getStringExtra("defaultValue");
        remarks = mIntent.getStringExtra("remarks");
        text_title.setText("设置金额");
        if (!TextUtils.isEmpty(remarks)) {
            et_remarks.setText(remarks);
        }
        // A non-null defaultValue is shown even when empty, with the cursor placed after its last
        // character.
        if (defaultValue != null) {
            et_value.setText(defaultValue);
            et_value.setSelection(defaultValue.length());//光标移位
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.button_title_left, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.tv_confirm:
                value = et_value.getText().toString().trim();
                if (StringUtils.isBlank(value)) {
                    ToastUtil.showToast(mContext, "请输入收款金额");
                    return;
                }
                Double aDouble;
                try {
                    aDouble = Double.valueOf(value);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(mContext, "请输入正确的金额");
                    return;
                }
                // Both bounds are inclusive: "0.01" and "50000" pass, while "0.005" and "50000.5"
                // are rejected, each with its own message.
                if (aDouble < 0.01) {
                    ToastUtil.showToast(mContext, "请输入正确的金额");
                    return;
                } else if (aDouble > 50000) {
                    ToastUtil.showToast(mContext, "暂只支持最高50000元");
                    return;
                }
                Intent intent = new Intent();
                // The trimmed input string is returned, not the parsed number, so "12.50" comes
                // back as "12.50" rather than 12.5.
                intent.putExtra("defaultValue", value);
                intent.putExtra("remarks", et_remarks.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


}
