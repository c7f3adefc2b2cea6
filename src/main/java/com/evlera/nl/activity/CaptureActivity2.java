/*
 * Returns text typed into et_code to the starting screen, which reads it from the result intent
 * when the code is RESULT_OK.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.core.util.ToastUtil;

/**
 * 扫一扫：没有摄像头时输入或粘贴二维码内容，确定后把内容放在 "CaptureIsbn" 中返回
 */
public class CaptureActivity2 extends BaseActivity implements View.OnClickListener {
    TextView text_title;
    EditText et_code;

    @Override
    protected int getContentView() {
        return R.layout.activity_capture2;
    }

    @Override
    protected void initWidget() {
        text_title = (TextView) findViewById(R.id.text_title);
        et_code = (EditText) findViewById(R.id.et_code);
        text_title.setText("扫一扫");
        findViewById(R.id.button_title_left).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                // The caller gets no data in this case, only the cancelled code.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_ok:
                String code = et_code.getText().toString().trim();
                // Empty or whitespace-only input shows a hint and keeps the screen open.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(mContext, "请输入二维码内容");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("CaptureIsbn", code);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
