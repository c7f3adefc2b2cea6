package com.evlera.nl.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发表动态。extra "imgsType"：-1 纯文字，0 图片（"mSelectPath" 为图片路径），1 视频（"videoUrl" 为视频路径）。
 * 发表成功后 RESULT_OK 返回，调用方刷新列表。
 */
public class SendAlbumTwoActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_content;
    private LinearLayout ll_media;

    private int imgsType;
    private ArrayList<String> mSelectPath;
    private String videoUrl;
    private User.ResultBean userBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_send_album_two;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.text_title)).setText("发表");
        findViewById(R.id.button_title_left).setOnClickListener(this);
        findViewById(R.id.title_right).setOnClickListener(this);
        et_content = (EditText) findViewById(R.id.et_content);
        ll_media = (LinearLayout) findViewById(R.id.ll_media);
    }

    @Override
    protected void initData() {
        userBean = ((User) getDataKeeper().get("user")).getResult().get(0);
        imgsType = getIntent().getIntExtra("imgsType", -1);
        mSelectPath = getIntent().getStringArrayListExtra("mSelectPath");
        videoUrl = getIntent().getStringExtra("videoUrl");
        if (imgsType == 0 && mSelectPath != null) {
            for (String path : mSelectPath) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int size = (int) (80 * getResources().getDisplayMetrics().density);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = size / 10;
                ll_media.addView(imageView, lp);
                Glide.with(this).load(new File(path)).into(imageView);
            }
        } else if (imgsType == 1 && videoUrl != null) {
            TextView tv = new TextView(mContext);
            tv.setText("视频：" + new File(videoUrl).getName());
            ll_media.addView(tv);
        }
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

    private void send() {
        String content = et_content.getText().toString().trim();
        if (imgsType == -1 && TextUtils.isEmpty(content)) {
            ToastUtil.showToast(mContext, "请输入内容");
            return;
        }
        List<Map<String, String>> imgs = new ArrayList<>();
        if (imgsType == 0 && mSelectPath != null) {
            for (String path : mSelectPath) {
                Map<String, String> img = new HashMap<>();
                img.put("pathUrl", Uri.fromFile(new File(path)).toString());
                imgs.add(img);
            }
        } else if (imgsType == 1 && videoUrl != null) {
            Map<String, String> img = new HashMap<>();
            img.put("pathUrl", Uri.fromFile(new File(videoUrl)).toString());
            img.put("coverPathUrl", "");
            imgs.add(img);
        }
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url(imgsType == 1 ? "http://www.service.example/nl_service/findService/addAssociationVideo"
                        : "http://www.service.example/nl_service/findService/addAssociation")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .addEntityParameter("content", content)
                .addEntityParameter("imgsType", imgsType)
                .addEntityParameter("imgs", imgs)
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, "发表成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "发表失败");
                    }
                }).requestRxNoHttp();
    }
}
