/*
 * Posts a text, image or video moment. initData reads the stored user and the extras, and previews
 * any media through SendMediaActivity. send builds an imgs list of file URIs, picks the video
 * endpoint or the general endpoint by imgsType, and hands the response to sendListener.
 */
package com.evlera.nl.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发表动态。extra "imgsType"：-1 纯文字，0 图片（"mSelectPath" 为图片路径），1 视频（"videoUrl" 为视频路径）。
 * 发表成功后 RESULT_OK 返回，调用方刷新列表。
 */
public class SendAlbumTwoActivity extends SendMediaActivity {

    private EditText et_content;

    /**
     * -1 means text only, 0 images, 1 video; it defaults to -1 when the extra is missing.
     */
    private int imgsType;
    private ArrayList<String> mSelectPath;
    private String videoUrl;
    private User.ResultBean userBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_send_album_two;
    }

    @Override
    protected String getTitleText() {
        return "发表";
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        et_content = (EditText) findViewById(R.id.et_content);
    }

    @Override
    protected void initData() {
        // Assumes a stored user with at least one result; the first one is used.
        userBean = ((User) getDataKeeper().get("user")).getResult().get(0);
        imgsType = getIntent().getIntExtra("imgsType", -1);
        mSelectPath = getIntent().getStringArrayListExtra("mSelectPath");
        videoUrl = getIntent().getStringExtra("videoUrl");
        if (imgsType == 0 && mSelectPath != null) {
            for (String path : mSelectPath) {
                addPreview(path, true);
            }
        } else if (imgsType == 1 && videoUrl != null) {
            addPreview(videoUrl, false);
        }
    }

    @Override
    protected void send() {
        String content = et_content.getText().toString().trim();
        // Text is required only for text-only posts; image and video posts may have empty content.
        if (imgsType == -1 && TextUtils.isEmpty(content)) {
            ToastUtil.showToast(mContext, "请输入内容");
            return;
        }
        List<Map<String, String>> imgs = new ArrayList<>();
        // Builds one map with key pathUrl per image, so two paths give two entries.
        if (imgsType == 0 && mSelectPath != null) {
            for (String path : mSelectPath) {
                Map<String, String> img = new HashMap<>();
                img.put("pathUrl", fileUrl(path));
                imgs.add(img);
            }
        } else if (imgsType == 1 && videoUrl != null) {
            // A video sends a single entry with an empty coverPathUrl.
            Map<String, String> img = new HashMap<>();
            img.put("pathUrl", fileUrl(videoUrl));
            img.put("coverPathUrl", "");
            imgs.add(img);
        }
        // imgsType 1 uses the video endpoint; -1 and 0 share the other one, and for -1 imgs is an
        // empty list.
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
                .builder(BaseResponse.class, this.<BaseResponse>sendListener("发表成功", "发表失败"))
                .requestRxNoHttp();
    }
}
