/*
 * Shows a finished payment: the amount, the receiver's nickname and both remarks. Each comes from
 * a string extra and is copied into its text view once. Back and the finish button both close the
 * screen, and no data is loaded or returned.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

public class OrderPaySuccessActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.pay_money)
    TextView pay_money;
    @Bind(R.id.pay_receiver)
    TextView pay_receiver;
    @Bind(R.id.pay_receiver_remarks)
    TextView pay_receiver_remarks;
    @Bind(R.id.pay_payer_remarks)
    TextView pay_payer_remarks;

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initWidget() {
        // Any extra the caller left out comes back as null.
        String money = getIntent().getStringExtra("money");
        String recNickName = getIntent().getStringExtra("recNickName");
        String recRemarks = getIntent().getStringExtra("recRemarks");
        String payerRemarks = getIntent().getStringExtra("payerRemarks");

        pay_money.setText(money);
        pay_receiver.setText(recNickName);
        pay_receiver_remarks.setText(recRemarks);
        pay_payer_remarks.setText(payerRemarks);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left, R.id.pay_finish})
    @Override
    public void onClick(View v) {
        // Both ids lead to finish, so neither sets a result.
        switch (v.getId()) {
            case R.id.button_title_left:
            case R.id.pay_finish:
                finish();
                break;
        }
    }
}
