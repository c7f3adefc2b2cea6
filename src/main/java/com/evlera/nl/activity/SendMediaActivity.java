/*
 * Shared base for the two publish screens. It wires the title's back and submit buttons, adds
 * preview views into ll_media, turns local paths into file URIs, and builds the response listener
 * that finishes with RESULT_OK on success. Subclasses supply the title text and send.
 */
package com.evlera.nl.activity;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.util.ToastUtil;

import java.io.File;

/**
 * 发表动态（SendAlbumTwoActivity）和发布直播素材（SendDirectSeedingActivity）共用的部分：
 * 标题栏的返回和提交、所选图片或视频的预览、提交结果（成功后 RESULT_OK 返回）。
 */
public abstract class SendMediaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initWidget, and addPreview needs it, so subclasses call super.initWidget before
     * adding previews.
     */
    protected LinearLayout ll_media;

    protected abstract String getTitleText();

    protected abstract void send();

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.text_title)).setText(getTitleText());
        findViewById(R.id.button_title_left).setOnClickListener(this);
        findViewById(R.id.title_right).setOnClickListener(this);
        ll_media = (LinearLayout) findViewById(R.id.ll_media);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.title_right:
                send();
                break;
        }
    }

    /**
     * 预览：图片显示缩略图，视频显示文件名
     */
    protected void addPreview(String path, boolean image) {
        if (image) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Converts 80dp to pixels; for example, density 2.0 gives 160 px, with a right margin
            // of 16 px.
            int size = (int) (80 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = size / 10;
            ll_media.addView(imageView, lp);
            Glide.with(this).load(new File(path)).into(imageView);
        } else {
            TextView tv = new TextView(mContext);
            // A video shows only its file name, not its folder.
            tv.setText("视频：" + new File(path).getName());
            ll_media.addView(tv);
        }
    }

    protected static String fileUrl(String path) {
        return Uri.fromFile(new File(path)).toString();
    }

    /**
     * 提交的结果：code 为 0 时提示成功并 RESULT_OK 返回，否则提示服务器的消息
     */
    protected <T extends BaseResponse> OnIsRequestListener<T> sendListener(final String okText, final String failText) {
        return new OnIsRequestListener<T>() {
            @Override
            public void onNext(T response) {
                // Only code "0" finishes the page; any other code shows the server message and
                // keeps the page open for another try.
                if ("0".equals(response.getCode())) {
                    ToastUtil.showToast(mContext, okText);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showToast(mContext, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a request error it shows the fixed failure text, not the exception message.
                ToastUtil.showToast(mContext, failText);
            }
        };
    }
}
