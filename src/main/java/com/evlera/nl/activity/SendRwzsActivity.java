/*
 * Collects the text of a new task as its first step. Tapping the title-bar right button checks the
 * text and opens SendRwzsTwoActivity, passing it as the "content" extra with "imgType" 0. The
 * launch asks for a result so that this screen closes itself once the second step returns
 * RESULT_OK.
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
 * 发布任务第一步（旧版任务助手）：填写任务内容，下一步进入 SendRwzsTwoActivity
 */
public class SendRwzsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that links the next-step launch to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_NEXT = 1;

    private EditText et_content;

    @Override
    protected int getContentView() {
        return R.layout.activity_send_rwzs;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.text_title)).setText("发布任务");
        findViewById(R.id.button_title_left).setOnClickListener(this);
        findViewById(R.id.title_right).setOnClickListener(this);
        et_content = (EditText) findViewById(R.id.et_content);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.title_right://下一步
                // The text is trimmed, so input made only of spaces counts as empty and gets a
                // toast instead of being passed on.
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(mContext, "请输入任务内容");
                    return;
                }
                Intent intent = new Intent(mContext, SendRwzsTwoActivity.class);
                intent.putExtra("content", content);
                intent.putExtra("imgType", 0);
                // Started for a result so that a finished second step also closes this first step;
                // any other result code leaves this screen open.
                startActivityForResult(intent, REQUEST_CODE_NEXT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_NEXT && resultCode == RESULT_OK) {
            //已支付
            finish();
        }
    }
}
