/*
 * Screen from which a user starts a live broadcast or picks media for a post. On creation it reads
 * the logged-in user from the data keeper and checks runtime permissions. The start button needs
 * stored coordinates, posts a room-creation request and, on code "0", passes the returned push
 * address to the live room screen. The media button offers camera or gallery, compresses pictures
 * and forwards the paths to SendDirectSeedingActivity through request codes 1, 2 and 3 in
 * onActivityResult. bean holds the created room, so leaving the screen deletes that room on the
 * server before finishing.
 */
package com.evlera.nl.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.lqr.imagepicker.bean.ImageItem;
import com.lqr.imagepicker.config.PictureMimeType;
import com.lqr.imagepicker.ui.ImageGridActivity;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.base.DemoCache;
import com.evlera.nl.bean.NewRoomInfoEntity;
import com.evlera.nl.bean.QueryRealNameAuth;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.live.liveStreaming.PublishParam;
import com.evlera.nl.live.nim.activity.LiveRoomActivity;
import com.evlera.nl.util.LocationMananger;
import com.evlera.nl.util.LogHelper;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发起直播的界面
 */

public class LiveReleaseActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Log tag used by the media-result logging in onActivityResult.
     */
    public static final String TAG = LiveReleaseActivity.class.getSimpleName();

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    /**
     * Reused by showDialog, so the chooser is built once and only its item listener is replaced on
     * later taps.
     */
    private AlertDialog.Builder builder;

    private User current;
    /**
     * First entry of the user's result list; it supplies the id and nickname sent with the room
     * requests.
     */
    private User.ResultBean currentBean;

    private String roomId;
    private String push_url;
    private String lat;//定位得到的位置
    private String lng;
    /**
     * Created lazily by getDialog and shown while the room-creation request is in flight.
     */
    private QUMITipDialog mDialog;

    /**
     * True only once every permission checked in checkPublishPermission is granted. It gates both
     * the media button and createRoom, and is set from initWidget, onRequestPermissionsResult and
     * onRestart.
     */
    private boolean bPermission = false;
    /**
     * Request code matched in onRequestPermissionsResult; it covers all five permissions requested
     * together, not only storage.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;


    @Override
    protected int getContentView() {
        // This runs before the layout id is returned, so the "user" entry must already hold a User
        // with a non-empty result list, or this line throws.
        current = (User) getDataKeeper().get("user");
        currentBean = current.getResult().get(0);

        return R.layout.activity_liverelease;
    }

    @Override
    protected void initWidget() {
        text_title.setText("我要直播");
        // The check may itself raise the system permission prompt. The answer arrives later in
        // onRequestPermissionsResult, so bPermission stays false until then.
        bPermission = checkPublishPermission();
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.button_title_left, R.id.sendvideo, R.id.start_live})
    @Override
    public void onClick(View v) {
        // Each case matches one of the three ids bound through @OnClick.
        switch (v.getId()) {
            //取消返回
            case R.id.button_title_left:
                normalExit();
                break;
            case R.id.sendvideo: //选取图片或者视频路径
                // Without permissions the user is offered the app settings page through
                // AskForPermission; on return, onRestart checks again.
                if (!bPermission) {
                    showToast("请先允许app所需要的权限");
                    AskForPermission();
                } else {
                    showDialog();
                }
                break;
            case R.id.start_live:
                // API level 18 is the lowest accepted for streaming here; older devices only get a
                // toast and no room is created.
                if (android.os.Build.VERSION.SDK_INT < 18) {
                    ToastUtil.showToast(mContext, "当前手机版本太低，请使用高版本手机进行直播！");
                } else {
                    //发布直播信息
                    //初始化信息
                    createRoom();
                }
                break;

        }
    }

    /***
     * 选择拍照或相册
     */
    public void showDialog() {
        // Because the builder survives between taps, setItems replaces the previous item listener
        // instead of adding another.
        if (builder == null) {
            builder = new AlertDialog.Builder(mContext);
        }
        builder.setItems(R.array.album, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // which is the index into R.array.album: 0 opens the camera screen under request
                // code 1, and 1 opens the single-selection picker under request code 2. Any other
                // index does nothing.
                switch (which) {
                    case 0://拍照
                        Intent intent = new Intent(mContext, TakePhotoActivity.class);
                        startActivityForResult(intent, 1);
                        break;
                    case 1://相册
                        Intent intent1 = new Intent(mContext, ImageGridActivity.class);
                        intent1.putExtra("multiMode", false);
                        intent1.putExtra("imageType", 0);
                        startActivityForResult(intent1, 2);
                        break;

                }
            }
        });
        builder.show().setCanceledOnTouchOutside(true);
    }

    /**
     * Set only after a successful room creation; normalExit uses it to decide whether a
     * server-side delete is needed.
     */
    NewRoomInfoEntity.ResultBean bean;

    /**
     * Works in stages: permission gate, coordinate check (which may start a location fix and
     * stop), then the creation request. On success it opens the live room with the returned push
     * address.
     */
    private void createRoom() {
        if (!bPermission) {
            showToast("请先允许app所需要的权限");
            AskForPermission();
            return;
        }
        // Coordinates are stored as strings. A missing entry, an empty string or exactly "0.0" for
        // either value counts as no fix.
        lat = (String) getDataKeeper().get("lat");
        lng = (String) getDataKeeper().get("lng");
        if (StringUtil.isEmpty(lng) || StringUtil.isEmpty(lat) || "0.0".equals(lng) || "0.0".equals(lat)) {
            ToastUtil.showToast(mContext, "位置获取失败，请开启位置后重试");
            //开始定位获取地址
            LocationMananger.getInstance().setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // The double is turned into text for the comparison. A latitude of 0.0 gives
                    // "0.0" and is discarded, while 0.00001 gives "1.0E-5" and is stored.
                    if (!"0.0".equals(aMapLocation.getLatitude() + "") && !"0.0".equals(aMapLocation.getLongitude() + "")) {
                        getDataKeeper().put("lat", String.valueOf(aMapLocation.getLatitude()));
                        getDataKeeper().put("lng", String.valueOf(aMapLocation.getLongitude()));
                    }
                }
            }).setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy).startLocation();
            return;
        }
        // The waiting dialog stays up until onNext or onError dismisses it.
        getDialog().show();
        // Sends the user id and nickname, both type fields as 0, two fixed file names for source
        // and cover, and the coordinates read above.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/findService/addDirectSeeding")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", currentBean.getId())
                .addEntityParameter("name", currentBean.getNickName())
                .addEntityParameter("seedingType", 0)
                .addEntityParameter("type", 0)
                .addEntityParameter("sourcePath", "1506436732889.png")
                .addEntityParameter("coverPath", "1506436732379.png")
                .addEntityParameter("lng", lng)
                .addEntityParameter("lat", lat)
                .transitionToRequest()
                .builder(NewRoomInfoEntity.class, new OnIsRequestListener<NewRoomInfoEntity>() {
                    @Override
                    public void onNext(NewRoomInfoEntity roomInfoEntity) {
                        getDialog().dismiss();
                        if ("0".equals(roomInfoEntity.getCode())) {
                            //code为0
                            bean = roomInfoEntity.getResult().get(0);
                            roomId = bean.getRoomId();
                            push_url = bean.getPushUrl();
                            LogUtil.i("EnterLiveActivity", "live stream url:" + push_url);
                            DemoCache.setRoomInfoEntity(bean);
                            //视频直播相关信息
                            PublishParam param = new PublishParam();
                            param.pushUrl = push_url;
                            param.definition = "SD"; //标清
                            param.openVideo = true;     // 是否开启视频模块
                            param.openAudio = true;     // 是否开启音频模块
                            param.useFilter = false;    // 是否使用滤镜
                            param.faceBeauty = false;   // 是否设置美颜
                            // The live screen opens only while cancelEnterRoom is false.
                            if (!cancelEnterRoom)
                                LiveRoomActivity.startLive(LiveReleaseActivity.this, roomId, String.valueOf(bean.getId()), param); // 启动直播
                        } else if ("103".equals(roomInfoEntity.getCode())) { //下面就是实名认证相关的问题
                            // Code "103" triggers a real-name status query. Its success and error
                            // paths show the same toast, so the response content is not inspected.
                            RxNoHttpUtils.rxNoHttpRequest()
                                    .post()
                                    .url("http://api.example/nl_service/userService/queryRealNameAuth")
                                    .setQueue(true)
                                    .requestJsonObjectEntity()
                                    .addEntityParameter("userId", currentBean.getId())
                                    .transitionToRequest()
                                    .builder(QueryRealNameAuth.class, new OnIsRequestListener<QueryRealNameAuth>() {
                                        @Override
                                        public void onNext(QueryRealNameAuth response) {
                                            ToastUtil.showToast(mContext, "您尚未开通店铺");
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ToastUtil.showToast(mContext, "您尚未开通店铺");
                                        }
                                    }).requestRxNoHttp();
                        } else {
                            // Any other code shows the server's own message text.
                            ToastUtil.showToast(mContext, roomInfoEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure gets a generic retry toast and leaves bean
                        // unchanged, so backing out still just finishes.
                        ToastUtil.showToast(mContext, "暂时无法直播，请稍后重试");
                        getDialog().dismiss();
                    }
                }).requestRxNoHttp();
    }

    /**
     * Lazily built once, so every show and dismiss call acts on the same dialog instance.
     */
    private QUMITipDialog getDialog() {
        if (mDialog == null) {
            mDialog = new QUMITipDialog.Builder(mContext).setIconType(1).setTipWord("请稍后...").create();
        }
        return mDialog;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code used by checkPublishPermission is handled. Results for other codes leave
        // bPermission unchanged.
        switch (requestCode) {
            case WRITE_PERMISSION_REQ_CODE:
                // Any denied permission, or an empty grantResults array, leaves bPermission false.
                if (grantResults.length == 0) {
                    return;
                }
                for (int ret : grantResults) {
                    if (ret != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                // Reached only when every entry in grantResults is PERMISSION_GRANTED.
                bPermission = true;
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. Code 1 is the camera screen, 2 the gallery
        // picker and 3 the SendDirectSeedingActivity screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String path = data.getStringExtra("path");
                    // The flag defaults to true, so a result without it is handled as a photo.
                    boolean isPHOTO = data.getBooleanExtra("take_photo", true);
                    if (isPHOTO) {
                        //是拍照
                        Luban.with(mContext).load(new File(path)).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                String path_compress = file.getAbsolutePath();//压缩后的图片路径
                                ArrayList<String> mSelectPath = new ArrayList<>();
                                mSelectPath.add(path_compress);
                                //跳转
                                Intent intent = new Intent(mContext, SendDirectSeedingActivity.class);
                                intent.putExtra("imgsType", 1);
                                intent.putExtra("mSelectPath", mSelectPath);
                                startActivityForResult(intent, 3);
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(mContext, "图片处理失败，请重试");
                            }
                        }).launch();
                    } else {
                        // Otherwise the path is a video and is passed unchanged as videoUrl with
                        // imgsType 0.
                        Intent intent = new Intent(mContext, SendDirectSeedingActivity.class);
                        intent.putExtra("imgsType", 0);
                        intent.putExtra("videoUrl", path);
                        startActivityForResult(intent, 3);
                    }
                    break;
                case 2:
                    if (data != null) {
                        final ArrayList<ImageItem> images_all = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        if (images_all == null || images_all.size() <= 0) {
                            break;
                        }
                        // A single item whose type check returns 2 is treated as a video and
                        // forwarded uncompressed. Any other selection is compressed picture by
                        // picture.
                        if (images_all.size() == 1 && PictureMimeType.isPictureType(images_all.get(0).mimeType) == 2) {
                            //选择的是视频
                            Intent intent = new Intent(mContext, SendDirectSeedingActivity.class);
                            intent.putExtra("imgsType", 0);
                            intent.putExtra("videoUrl", images_all.get(0).path);
                            startActivityForResult(intent, 3);
                            return;
                        }
                        // Each file is compressed asynchronously, so results collect in this
                        // shared list in the order they finish. The next screen opens only when
                        // the list size equals the number picked, for example on the third success
                        // for three pictures.
                        final ArrayList<String> mSelectPath = new ArrayList<>();
                        for (int i = 0; i < images_all.size(); i++) {
                            File file = new File(images_all.get(i).path);
                            Luban.with(mContext).load(file).setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    String path_compress = file.getAbsolutePath();//压缩后的图片路径
                                    mSelectPath.add(path_compress);
                                    if (mSelectPath.size() == images_all.size()) {
                                        //跳转
                                        Intent intent = new Intent(mContext, SendDirectSeedingActivity.class);
                                        intent.putExtra("imgsType", 1);
                                        intent.putExtra("mSelectPath", mSelectPath);
                                        startActivityForResult(intent, 3);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed compression shows a toast and adds nothing to
                                    // mSelectPath, so for this selection the size check above is
                                    // not met afterwards.
                                    ToastUtil.showToast(mContext, "图片处理失败，请重试");
                                }
                            }).launch();

                        }
                    }
                    break;
                case 3:
                    if (data != null) {
                        // Items returned by SendDirectSeedingActivity are forwarded to it again
                        // with imgsType 0 under the same request code 3; an empty or missing list
                        // starts nothing.
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        LogHelper.e(TAG, "视频选取结果为：" + new Gson().toJson(images));
                        if (images != null && images.size() > 0) {
                            ArrayList<String> mSelectPath = new ArrayList<>();
                            for (int i = 0; i < images.size(); i++) {
                                mSelectPath.add(images.get(i).path);
                            }
                            Intent intent = new Intent(mContext, SendDirectSeedingActivity.class);
                            intent.putExtra("imgsType", 0);
                            intent.putExtra("mSelectPath", mSelectPath);
                            startActivityForResult(intent, 3);
                        }
                    } else {
                        LogHelper.e(TAG, "选取视频结果为空");
                    }
                    break;
            }
        }
    }

    /**
     * Checked in createRoom's success path just before the live room screen is opened.
     */
    private boolean cancelEnterRoom = false;

    @Override
    public void onBackPressed() {
        // The back key follows the same path as the title-bar back button, so a created room is
        // also deleted here.
        normalExit();
    }

    private void normalExit() {
        // With no room the screen closes at once. Otherwise a delete for bean's id is posted, and
        // the screen closes after any reply code or on error.
        if (bean == null) {
            finish();
        } else {
            RxNoHttpUtils.rxNoHttpRequest()
                    .post()
                    .url("http://api.example/nl_service/findService/deleteDirectSeeding")
                    .setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("id", bean.getId())
                    .transitionToRequest()
                    .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                        @Override
                        public void onNext(BaseResponse response) {
                            if ("0".equals(response.getCode())) {
                                finish();
                            } else {
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            finish();
                        }
                    }).requestRxNoHttp();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Checks again only while permissions are still missing, for example after returning from
        // the settings page that AskForPermission opens. The check may show the system prompt
        // again.
        if (!bPermission) {
            bPermission = checkPublishPermission();
        }
    }

    private boolean checkPublishPermission() {
        // Below API 23 permissions are granted at install, so true is returned without any checks.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // All missing permissions are requested in one call under WRITE_PERMISSION_REQ_CODE.
            // False is returned at once because the user's answer arrives asynchronously.
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }
        }
        return true;
    }

    /**
     * Shows a dialog whose positive button opens this app's details page in system settings. The
     * negative button just closes it.
     */
    private void AskForPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("权限设置");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package:" URI targets the settings details page of this app's own package.
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.create().show();
    }
}
