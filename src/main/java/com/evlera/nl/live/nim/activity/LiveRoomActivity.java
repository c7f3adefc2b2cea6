/*
 * Fills the screen inherited from LiveActivity in one of two modes, chosen by an Intent flag. The
 * two static starters write the extras, and initData reads them after the base setup. In audience
 * mode it first shows the room bean handed over by the caller and starts the VideoView on the pull
 * URL. It then asks the server once for fresh room data and redraws the room with the reply. In
 * anchor mode it shows the signed-in user's avatar and name, the room number and, when one is
 * given, the push URL, without any network call. The destroyed flag keeps a late server reply from
 * touching the views after onDestroy.
 */
package com.evlera.nl.live.nim.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.activity.AnchorInfoActivity;
import com.evlera.nl.activity.LiveActivity;
import com.evlera.nl.bean.DirectSeeding;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.live.liveStreaming.PublishParam;

/**
 * 直播间：主播开播（startLive）和观众观看（startAudience）共用 LiveActivity 的界面。
 * 这里没有推流和拉流的设备与媒体服务器：主播端显示房间号和推流地址，
 * 观众端显示封面、主播、店铺和观看人数，并用 VideoView 打开拉流地址。
 */
public class LiveRoomActivity extends LiveActivity {

    /**
     * These extra keys are shared by the starters, initData and onClick, and EXTRA_BEAN is also
     * the key for the bean sent to AnchorInfoActivity.
     */
    private static final String EXTRA_ROOM_ID = "roomId";
    private static final String EXTRA_DS_ID = "dsId";
    private static final String EXTRA_IS_AUDIENCE = "isAudience";
    private static final String EXTRA_PULL_URL = "pullUrl";
    private static final String EXTRA_IS_LIVE = "isLive";
    private static final String EXTRA_BEAN = "associationBean";
    private static final String EXTRA_PARAM = "publishParam";

    private boolean isAudience;
    private String roomId;
    private String dsId;
    private DirectSeeding.ResultBean bean;
    private boolean destroyed;

    private ImageView liveCover;
    private ImageView anchorAvatar;
    private TextView anchorName;
    private TextView liveTitle;
    private TextView livePeople;
    private TextView liveStatus;
    private VideoView liveVideo;

    /**
     * 主播开播
     */
    public static void startLive(Activity activity, String roomId, String dsId, PublishParam param) {
        // Takes an Activity, so no new-task flag is needed, and the PublishParam travels as a
        // Serializable extra.
        Intent intent = new Intent(activity, LiveRoomActivity.class);
        intent.putExtra(EXTRA_IS_AUDIENCE, false);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_DS_ID, dsId);
        intent.putExtra(EXTRA_PARAM, param);
        activity.startActivity(intent);
    }

    /**
     * 观众进入直播间
     */
    public static void startAudience(Context context, String roomId, String dsId, String pullUrl, boolean isLive, DirectSeeding.ResultBean bean) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(EXTRA_IS_AUDIENCE, true);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_DS_ID, dsId);
        intent.putExtra(EXTRA_PULL_URL, pullUrl);
        intent.putExtra(EXTRA_IS_LIVE, isLive);
        intent.putExtra(EXTRA_BEAN, bean);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        liveCover = (ImageView) findViewById(R.id.live_cover);
        anchorAvatar = (ImageView) findViewById(R.id.anchor_avatar);
        anchorName = (TextView) findViewById(R.id.live_anchor_name);
        liveTitle = (TextView) findViewById(R.id.live_title);
        livePeople = (TextView) findViewById(R.id.live_people);
        liveStatus = (TextView) findViewById(R.id.live_status);
        liveVideo = (VideoView) findViewById(R.id.live_video);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing flag defaults to audience mode.
        isAudience = mIntent.getBooleanExtra(EXTRA_IS_AUDIENCE, true);
        roomId = mIntent.getStringExtra(EXTRA_ROOM_ID);
        dsId = mIntent.getStringExtra(EXTRA_DS_ID);
        if (isAudience) {
            // May be null, in which case showRoom does nothing until queryRoom answers.
            bean = (DirectSeeding.ResultBean) mIntent.getSerializableExtra(EXTRA_BEAN);
            showRoom();
            play(mIntent.getStringExtra(EXTRA_PULL_URL));
            // Runs after the first display, so the caller's bean shows at once and the server copy
            // replaces it only if the request succeeds.
            queryRoom();
        } else {
            // Expects a User stored under the user key with at least one result, and takes the
            // first entry as the current anchor.
            User user = (User) getDataKeeper().get("user");
            User.ResultBean me = user.getResult().get(0);
            Glide.with(this).load(me.getHeadPortraitPathUrl()).placeholder(R.mipmap.img_default_avatar).into(anchorAvatar);
            anchorName.setText(me.getNickName());
            liveTitle.setText("房间号：" + roomId);
            PublishParam param = (PublishParam) mIntent.getSerializableExtra(EXTRA_PARAM);
            // For example, a param with pushUrl set adds a second line showing that URL, while a
            // null param or an empty URL leaves only the live text.
            liveStatus.setText("正在直播" + (param == null || TextUtils.isEmpty(param.pushUrl) ? "" : "\n推流地址：" + param.pushUrl));
            // Anchor mode always starts at zero viewers, and nothing in this class updates the
            // number.
            livePeople.setText("0人观看");
        }
    }

    private void showRoom() {
        if (bean == null) {
            return;
        }
        Glide.with(this).load(bean.getCoverPathUrl()).placeholder(R.drawable.bg_live_1).into(liveCover);
        // The avatar and name are set only when the bean carries a user; otherwise they keep their
        // earlier values.
        if (bean.getUser() != null) {
            Glide.with(this).load(bean.getUser().getHeadPortraitPathUrl()).placeholder(R.mipmap.img_default_avatar).into(anchorAvatar);
            anchorName.setText(bean.getUser().getNickName());
        }
        liveTitle.setText(bean.getShopName());
        livePeople.setText(bean.getPopleNum() + "人观看");
        // Reads the start-up flag every time, so a refresh from queryRoom keeps the live or replay
        // label the caller chose; a missing flag counts as live.
        liveStatus.setText(mIntent.getBooleanExtra(EXTRA_IS_LIVE, true) ? "直播中" : "回放");
    }

    private void play(String url) {
        // A null or empty URL leaves the video view idle.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        liveVideo.setVideoURI(Uri.parse(url));
        liveVideo.start();
    }

    /**
     * 进入直播间后按 id 取一次最新的房间信息
     */
    private void queryRoom() {
        // Without an id there is nothing to query, so the caller's bean stays on screen.
        if (TextUtils.isEmpty(dsId)) {
            return;
        }
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/findService/queryDirectSeedingById")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", dsId)
                .transitionToRequest()
                .builder(DirectSeeding.class, new OnIsRequestListener<DirectSeeding>() {
                    @Override
                    public void onNext(DirectSeeding response) {
                        // The reply can arrive after the activity has been destroyed, and in that
                        // case it is dropped.
                        if (destroyed) {
                            return;
                        }
                        // Only code "0" with a non-empty result list replaces the bean, using the
                        // first element; any other reply keeps what is already shown.
                        if ("0".equals(response.getCode()) && response.getResult() != null && response.getResult().size() > 0) {
                            bean = response.getResult().get(0);
                            showRoom();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).requestRxNoHttp();
    }

    @Override
    public void onClick(View v) {
        // 主播信息页要知道是哪个直播间
        if (v.getId() == R.id.anchor_avatar && bean != null) {
            Intent intent = new Intent(mContext, AnchorInfoActivity.class);
            intent.putExtra(EXTRA_BEAN, bean);
            startActivity(intent);
            return;
        }
        // Reached for every other view, and also for avatar taps while bean is null, which is
        // always the case in anchor mode.
        super.onClick(v);
    }

    @Override
    protected void onDestroy() {
        // Set first, so a queryRoom reply still pending sees it.
        destroyed = true;
        if (liveVideo != null) {
            // Stops playback and releases the player's resources before the base teardown.
            liveVideo.stopPlayback();
        }
        super.onDestroy();
    }
}
