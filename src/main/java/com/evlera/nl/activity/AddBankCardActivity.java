/*
 * Shows an add-bank-card screen whose add button only reports success and closes, without reading
 * any input or sending any request; the back button closes it at once.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.core.util.ToastUtil;

/**
 * @package com.evlera.nl.activity
 * @description 新增银行卡页面
 */
public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.add)
    Button add;

    @Override
    protected int getContentView() {
        return R.layout.activity_addbankcard;
    }

    @Override
    protected void initWidget() {
        text_title.setText("添加银行卡");
    }

    /**
     * Nothing is loaded; this page has no data to fetch.
     */
    @Override
    protected void initData() {

    }

    @OnClick({R.id.add,R.id.button_title_left,R.id.title_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                ToastUtil.showToast(mContext, "添加成功");
                // finish is posted with a 1000 ms delay through title_right's handler so the
                // success toast is seen before the page goes; pressing back in the meantime
                // finishes earlier.
                title_right.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
                break;
            case R.id.button_title_left:
                finish();
                break;
        }
    }
}
