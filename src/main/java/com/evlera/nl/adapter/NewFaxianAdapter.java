/*
 * Binds discovery feed cards for live and recorded broadcasts in a staggered grid through
 * BaseQuickAdapter's convert callback. Each card loads a thumbnail whose height is scaled to a
 * half-screen width, and shows a live dot or a play icon depending on the broadcast kind. The
 * card's metric line shows distance or viewer count depending on the adapter's type, and a click
 * opens the matching player. Distance mode reads the viewer's saved coordinates through a lazily
 * created DataKeeper.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlera.nl.R;
import com.evlera.nl.activity.OldLiveActivity;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.bean.DirectSeeding;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.live.nim.activity.LiveRoomActivity;
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.util.ScreenUtils;
import com.evlera.nl.util.StringUtils;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NewFaxianAdapter extends BaseQuickAdapter<DirectSeeding.ResultBean, BaseViewHolder> {

    private ArrayList<DirectSeeding.ResultBean> beans;
    private DataKeeper keeper;
    private Context mContext;
    /**
     * Adapter-wide mode set at construction: 3 switches the metric line to distance, and any other
     * value shows the viewer count.
     */
    private int type;
    /**
     * Fixed width in pixels of every thumbnail, half the screen width; a 1080-pixel screen gives
     * 540.
     */
    private int width;
    /**
     * Viewer coordinates, re-read from the DataKeeper on each distance-mode bind, so they hold the
     * values saved at that bind.
     */
    private String lat, lng;

    public NewFaxianAdapter(Context mContext, ArrayList<DirectSeeding.ResultBean> data, int type) {
        super(R.layout.staggered_recycler_view_item, data);
        this.mContext = mContext;
        this.beans = data;
        this.type = type;
        width = ScreenUtils.getScreenWidth(mContext) / 2;

    }

    /**
     * Creates the store on first use and returns the same instance afterwards; synchronized so two
     * callers cannot each create one.
     */
    public synchronized DataKeeper getDataKeeper() {
        if (keeper == null) {
            keeper = new DataKeeper(mContext, "aiduren", new Base64Cipher());
        }
        return keeper;
    }

    @Override
    protected void convert(final BaseViewHolder helper, DirectSeeding.ResultBean item) {
        final ImageView iv_temp = helper.<ImageView>getView(R.id.iv_temp);
        ImageView icon = helper.<ImageView>getView(R.id.icon);
        TextView value = helper.<TextView>getView(R.id.value);
        ImageView avatar = helper.<ImageView>getView(R.id.avatar);
        LinearLayout ll_dot = helper.<LinearLayout>getView(R.id.ll_dot);
        ImageView iv_video_play = helper.<ImageView>getView(R.id.iv_video_play);
        View card_view = helper.getView(R.id.card_view);

        // Items with seedingType 1 and type 1 load their thumbnail from the HTTP pull URL; every
        // other item uses its cover image URL.
        if (item.getSeedingType() == 1 && item.getType() == 1) {
            BitmapImageViewTarget target = Glide.with(mContext).load(item.getHttpPullUrl()).asBitmap().placeholder(R.drawable.bg_live_1)
                    .centerCrop().into(new BitmapImageViewTarget(iv_temp) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            int imageWidth = resource.getWidth();
                            int imageHeight = resource.getHeight();
                            // Keeps the image's aspect ratio at the column width using integer
                            // math; a 720x1280 bitmap at width 540 gets height 540*1280/720 = 960.
                            int height = width * imageHeight / imageWidth;
                            ViewGroup.LayoutParams para = iv_temp.getLayoutParams();
                            para.height = height;
                            para.width = width;
                            iv_temp.setImageBitmap(resource);
                            iv_temp.setLayoutParams(para);
                        }
                    });
        } else {
            BitmapImageViewTarget target = Glide.with(mContext).load(item.getCoverPathUrl()).asBitmap().placeholder(R.drawable.bg_live_1)
                    .centerCrop().into(new BitmapImageViewTarget(iv_temp) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            int imageWidth = resource.getWidth();
                            int imageHeight = resource.getHeight();
                            int height = width * imageHeight / imageWidth;
                            ViewGroup.LayoutParams para = iv_temp.getLayoutParams();
                            para.height = height;
                            para.width = width;
                            iv_temp.setImageBitmap(resource);
                            iv_temp.setLayoutParams(para);
                        }
                    });
        }

        // seedingType 0 shows the live dot and hides the play icon; otherwise the dot hides and
        // the play icon shows unless the item's type is 1.
        if (item.getSeedingType() == 0) {
            ll_dot.setVisibility(View.VISIBLE);
            iv_video_play.setVisibility(View.GONE);
        } else {
            ll_dot.setVisibility(View.GONE);
            if (item.getType() == 1) {
                iv_video_play.setVisibility(View.GONE);
            } else {
                iv_video_play.setVisibility(View.VISIBLE);
            }
        }

        if (type == 3) {
            icon.setImageResource(R.mipmap.juli);
            String cLat = item.getLat();
            String cLng = item.getLng();
            lat = (String) getDataKeeper().get("lat");
            lng = (String) getDataKeeper().get("lng");
            // A missing coordinate on either the item or the viewer side shows the
            // unknown-distance text instead of computing a value.
            if (StringUtils.isEmpty(cLat) || StringUtils.isEmpty(cLng) || StringUtils.isEmpty(lat) || StringUtils.isEmpty(lng)) {
                value.setText("未知");
            } else {
                value.setText(BaseUtil.getDistance(Double.valueOf(cLat), Double.valueOf(cLng), Double.valueOf(lat), Double.valueOf(lng)) + "km");
            }
        } else {
            icon.setImageResource(R.mipmap.wode);
            value.setText(String.valueOf(item.getPopleNum()));
        }
        // The avatar is center-cropped with only its bottom corners rounded at radius 30, and
        // fades in over 1000 ms.
        Glide.with(mContext).load(item.getUser().getHeadPortraitPathUrl()).bitmapTransform(new RoundedCornersTransformation(mContext, 30, 30,
                RoundedCornersTransformation.CornerType.BOTTOM))
                .crossFade(1000).centerCrop().into(avatar);

        // The click handler reads the item back from this tag, so the tag and the listener are
        // both set on every bind.
        card_view.setTag(R.id.TAG, item);
        card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DirectSeeding.ResultBean bean = (DirectSeeding.ResultBean) view.getTag(R.id.TAG);
                // seedingType 0 joins the room as audience with the room id, item id and RTMP pull
                // URL; all other items open the replay screen with the whole item as the "bean"
                // extra.
                if (bean.getSeedingType() == 0) {
                    LiveRoomActivity.startAudience(mContext, String.valueOf(bean.getRoomId()), String.valueOf(bean.getId()), bean.getRtmpPullUrl(), true, bean);
                } else {
                    Intent intent = new Intent(mContext, OldLiveActivity.class);
                    intent.putExtra("bean", bean);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
