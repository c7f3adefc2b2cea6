/*
 * Publishes recorded media to the live list. initData reads the stored user and gathers every
 * passed path into paths, then previews each one through SendMediaActivity. send posts only the
 * first path, together with the name, the media type, and the lat and lng from the data keeper,
 * and hands the response to sendListener.
 */
package com.evlera.nl.activity;

import android.widget.EditText;

import com.evlera.nl.R;
import com.evlera.nl.bean.NewRoomInfoEntity;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;

import java.util.ArrayList;

/**
 * 发布录好的视频或图片到直播列表。extra "imgsType"：1 图片（"mSelectPath"），0 视频（"videoUrl" 或 "mSelectPath"）。
 * 发布成功后 RESULT_OK 返回。
 */
public class SendDirectSeedingActivity extends SendMediaActivity {

    private EditText et_name;

    /**
     * 1 means images and any other value is treated as video; it defaults to 1 when the extra is
     * missing.
     */
    private int imgsType;
    /**
     * Selected paths are added first and the video path after them, so when both are given, send
     * uses the first selected path.
     */
    private ArrayList<String> paths = new ArrayList<>();
    private User.ResultBean userBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_send_direct_seeding;
    }

    @Override
    protected String getTitleText() {
        return "发布";
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        et_name = (EditText) findViewById(R.id.et_name);
    }

    @Override
    protected void initData() {
        userBean = ((User) getDataKeeper().get("user")).getResult().get(0);
        imgsType = getIntent().getIntExtra("imgsType", 1);
        ArrayList<String> selected = getIntent().getStringArrayListExtra("mSelectPath");
        if (selected != null) {
            paths.addAll(selected);
        }
        String videoUrl = getIntent().getStringExtra("videoUrl");
        if (videoUrl != null) {
            paths.add(videoUrl);
        }
        // The name starts as the user's nickname and can be edited before sending.
        et_name.setText(userBean.getNickName());
        for (String path : paths) {
            // All paths are previewed as images when imgsType is 1, and as video file names
            // otherwise.
            addPreview(path, imgsType == 1);
        }
    }

    @Override
    protected void send() {
        if (paths.isEmpty()) {
            ToastUtil.showToast(mContext, "请选择图片或视频");
            return;
        }
        // Only the first path is sent, even if several were selected.
        String sourcePath = fileUrl(paths.get(0));
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/findService/addDirectSeeding")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .addEntityParameter("name", et_name.getText().toString().trim())
                .addEntityParameter("seedingType", 1)
                .addEntityParameter("type", imgsType == 1 ? 1 : 0)
                .addEntityParameter("sourcePath", sourcePath)
                .addEntityParameter("coverPath", imgsType == 1 ? sourcePath : "")
                .addEntityParameter("lng", String.valueOf(getDataKeeper().get("lng")))
                .addEntityParameter("lat", String.valueOf(getDataKeeper().get("lat")))
                .transitionToRequest()
                .builder(NewRoomInfoEntity.class, this.<NewRoomInfoEntity>sendListener("发布成功", "发布失败"))
                .requestRxNoHttp();
    }
}
