/*
 * Binds live-room entries to a two-column staggered grid. For each cell it loads the cover with
 * Glide and sizes the image view to half the screen width, keeping the cover's aspect ratio. It
 * then shows either a fixed distance label or a viewer count, depending on the type, and loads an
 * avatar with rounded bottom corners. The item's bean is stored as a tag on the card, so a tap
 * reads it back from the view and opens the audience side of the live room with that room id, item
 * id and pull URL.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evlera.nl.R;
import com.evlera.nl.bean.DirectSeeding;
import com.evlera.nl.live.nim.activity.LiveRoomActivity;
import com.evlera.nl.util.ScreenUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class StaggeredRecycleViewAdapter
        extends RecyclerView.Adapter<StaggeredRecycleViewAdapter.ViewHolder>
    implements View.OnClickListener{
    /**
     * Half the screen width in pixels, computed once in the constructor; every cover is laid out
     * at exactly this width.
     */
    private int width;
    /**
     * Kept as a string; onBindViewHolder checks it against "2" to pick the distance label over the
     * viewer count.
     */
    private String type;
    private List<DirectSeeding.ResultBean> dataList;
    private Context mContext;

    public StaggeredRecycleViewAdapter(Context context, List<DirectSeeding.ResultBean> dataList, int type) {
        this.dataList = dataList;
        this.mContext = context;
        this.type = String.valueOf(type);
        // For example, a 1080 px wide screen gives each column 540 px.
        width = (ScreenUtils.getScreenWidth(mContext)) / 2;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.card_view://直播
                // The bean is placed under R.id.TAG when the cell is bound, so this cast relies on
                // the card having been bound first.
                DirectSeeding.ResultBean bean = (DirectSeeding.ResultBean) v.getTag(R.id.TAG);
                LiveRoomActivity.startAudience(mContext, String.valueOf(bean.getRoomId()),
                        String.valueOf(bean.getId()),
                        bean.getRtmpPullUrl(),
                        true,
                        bean);
                break;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_temp;
        public View card_view;
        public ImageView icon;
        public TextView value;
        public ImageView avatar;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_temp = (ImageView) itemView.findViewById(R.id.iv_temp);
            card_view = itemView.findViewById(R.id.card_view);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            value = (TextView) itemView.findViewById(R.id.value);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.staggered_recycler_view_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DirectSeeding.ResultBean bean = dataList.get(position);
        int i = position % 3;

        // Loading as a bitmap hands the custom target the decoded image, so its real pixel width
        // and height can drive the cell height.
        BitmapImageViewTarget target = Glide.with(mContext)
                .load(bean.getCoverPathUrl())
                .asBitmap()
                .placeholder(R.drawable.bg_live_1)
                .centerCrop()
                .into(new BitmapImageViewTarget(holder.iv_temp){
                    @Override
                    protected void setResource(Bitmap resource) {
                        //获取原图的宽，高
                        int mWidth = resource.getWidth();
                        int mHeight = resource.getHeight();
                        //根据屏幕宽度计算出图片相对屏幕的高度
                        int newHeight = width * mHeight / mWidth;

                        // The shared params object is changed in place and then reassigned with
                        // setLayoutParams, so a recycled holder is laid out again at the new
                        // cover's height.
                        ViewGroup.LayoutParams para = holder.iv_temp.getLayoutParams();
                        para.height = newHeight;
                        para.width = width;
                        holder.iv_temp.setImageBitmap(resource);
                        holder.iv_temp.setLayoutParams(para);
                    }
                });

        // Type 2 shows the distance icon with a fixed text; any other type shows the bean's viewer
        // count.
        if("2".equals(type)) {
            holder.icon.setImageResource(R.mipmap.juli);
            holder.value.setText("0.02km");
        } else {
            holder.icon.setImageResource(R.mipmap.wode);
            holder.value.setText(String.valueOf(bean.getPopleNum()));
        }

        // The avatar is cropped and given a radius-30, margin-30 rounding on its bottom corners,
        // then fades in over 1000 ms.
        Glide.with(mContext).load(bean.getUser().getHeadPortraitPathUrl())
                .bitmapTransform(new RoundedCornersTransformation(mContext, 30, 30, RoundedCornersTransformation.CornerType.BOTTOM))
                .crossFade(1000)
                .centerCrop()
                .into(holder.avatar);

        // The tag is reset on every bind so a recycled card launches the item now shown in it, not
        // the one it held before.
        holder.card_view.setTag(R.id.TAG, bean);
        holder.card_view.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                DirectSeeding.ResultBean bean = (DirectSeeding.ResultBean) v.getTag(R.id.TAG);
                LiveRoomActivity.startAudience(mContext, String.valueOf(bean.getRoomId()),
                        String.valueOf(bean.getId()),
                        bean.getRtmpPullUrl(),
                        true,
                        bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // dataList must be non-null; the constructor stores it without a check.
        return dataList.size();
    }
}
