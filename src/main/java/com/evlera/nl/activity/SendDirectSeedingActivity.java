package com.evlera.nl.activity;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.NewRoomInfoEntity;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布录好的视频或图片到直播列表。extra "imgsType"：1 图片（"mSelectPath"），0 视频（"videoUrl" 或 "mSelectPath"）。
 * 发布成功后 RESULT_OK 返回。
 */
public class SendDirectSeedingActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_name;
    private LinearLayout ll_media;

    private int imgsType;
    private ArrayList<String> paths = new ArrayList<>();
    private User.ResultBean userBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_send_direct_seeding;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.text_title)).setText("发布");
        findViewById(R.id.button_title_left).setOnClickListener(this);
        findViewById(R.id.title_right).setOnClickListener(this);
        et_name = (EditText) findViewById(R.id.et_name);
        ll_media = (LinearLayout) findViewById(R.id.ll_media);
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
        et_name.setText(userBean.getNickName());
        for (String path : paths) {
            if (imgsType == 1) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int size = (int) (80 * getResources().getDisplayMetrics().density);
                ll_media.addView(imageView, new LinearLayout.LayoutParams(size, size));
                Glide.with(this).load(new File(path)).into(imageView);
            } else {
                TextView tv = new TextView(mContext);
                tv.setText("视频：" + new File(path).getName());
                ll_media.addView(tv);
            }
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
        if (paths.isEmpty()) {
            ToastUtil.showToast(mContext, "请选择图片或视频");
            return;
        }
        String sourcePath = Uri.fromFile(new File(paths.get(0))).toString();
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
                .builder(NewRoomInfoEntity.class, new OnIsRequestListener<NewRoomInfoEntity>() {
                    @Override
                    public void onNext(NewRoomInfoEntity response) {
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, "发布成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "发布失败");
                    }
                }).requestRxNoHttp();
    }
}
