/*
 * Displays an invitation card. The idCode and downloadEwmUrl strings from the launching intent
 * fill a text view and an image view, and the back button closes the screen.
 */
package com.evlera.nl.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

public class InvitingCardActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_back)
    ImageView title_back;
    @Bind(R.id.text_idCode)
    TextView text_idCode;
    @Bind(R.id.image_download)
    ImageView image_download;

    private String idCode;
    private String downloadEwmUrl;

    @Override
    protected int getContentView() {
        return R.layout.activity_inviting_card;
    }

    @Override
    protected void initWidget() {
        idCode = getIntent().getStringExtra("idCode");
        downloadEwmUrl = getIntent().getStringExtra("downloadEwmUrl");
        // A missing or empty idCode leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(idCode)) {
            text_idCode.setText(idCode);
        }
        if (!TextUtils.isEmpty(downloadEwmUrl)) {
            // The image is loaded from the URL with both disk and memory caching skipped, so each
            // visit fetches it again. The placeholder shows until the image arrives, and the
            // result is cropped to fill the view.
            Glide.with(this)
                    .load(downloadEwmUrl)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.ic_qr_code)
                    .into(image_download);
        }
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.title_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

}
